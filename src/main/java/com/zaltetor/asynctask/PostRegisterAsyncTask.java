/*
 * Creates an account by posting name, email and password as multipart fields from a background
 * thread. On a successful status, it stores the returned user object and its separate fields in
 * Hawk, the same way the login task does, so a token is available to later authenticated requests.
 * The outcome reaches an ApiResponseListener on the main thread: the raw string on success, and an
 * ErrorHelper or null otherwise.
 */
package com.zaltetor.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.ErrorHelper;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRegisterAsyncTask extends AsyncTask<Void, Void, Object> {

    String email, password, name;
    private Context mContext;
    private ApiResponseListener mListener;

    /**
     * Arguments come in the order name, email, password, unlike the field declaration order;
     * swapping the two strings at a call site would silently send them to the wrong form fields.
     */
    public PostRegisterAsyncTask(Context context, ApiResponseListener listener, String name, String email, String password) {
        mContext = context;
        mListener = listener;
        this.email = email;
        this.name = name;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/register");

        HttpRequest httpRequest;
        String response = null;

        try {
            httpRequest = HttpRequest.post("https://app.example/api/register");
            httpRequest.part("name", name);
            httpRequest.part("email", email);
            httpRequest.part("password", password);

            // The request is sent when the status code is read; the codes themselves are not
            // checked, and the JSON body decides success.
            httpRequest.created();
            httpRequest.ok();
            try {
                response = httpRequest.body();
            } catch (Exception exception) {
                Log.e("error1", exception.getMessage());
                exception.printStackTrace();
            }
            // Only the body length is logged, e.g. "length 312".
            if (response != null) {
                // The body carries the session token, so only its size is logged
                Log.d("RESPONSE", "length " + response.length());
            } else {
                return null;
            }

        } catch (RuntimeException e) {
            Log.e("error", e.getMessage());
            return null;
        }

        try {
            JSONObject responseJSON = new JSONObject(response);
            // Example: {"status":{"success":false,"message":"Email taken"}} returns
            // ErrorHelper("Email taken") before anything is stored; a malformed body or a missing
            // "status" returns null.
            if (responseJSON.has("status")) {
                JSONObject statusJSON = responseJSON.getJSONObject("status");
                if (!statusJSON.getBoolean("success")) {
                    ErrorHelper error = new ErrorHelper(statusJSON.getString("message"));
                    return error;
                }

                // Without "data", success still returns the response string but stores nothing in
                // Hawk.
                if (responseJSON.has("data")) {
                    JSONObject dataJSONObject = responseJSON.getJSONObject("data");

                    // Stores the data object as serialized JSON under "user"; the name, email,
                    // token and has_backup keys below are kept separately for direct lookup.
                    Hawk.put("user", dataJSONObject.toString());

                    if (dataJSONObject.has("name")) Hawk.put("name", dataJSONObject.getString("name"));

                    if (dataJSONObject.has("email"))
                        Hawk.put("email", dataJSONObject.getString("email"));

                    // The token saved here is the one the backup upload sends as a bearer
                    // credential.
                    if (dataJSONObject.has("token"))
                        Hawk.put("token", dataJSONObject.getString("token"));

                    if (dataJSONObject.has("has_backup"))
                        Hawk.put("has_backup", dataJSONObject.getString("has_backup"));

                }

                return response;
            }
            return null;
        } catch (JSONException e) {
            Log.e("error", e.getMessage());
            return null;
        }

    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);

        // onError gets null or an ErrorHelper; onSuccess gets the String returned above.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
