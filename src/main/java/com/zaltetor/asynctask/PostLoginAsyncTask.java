/*
 * Signs a user in by posting email and password as multipart fields. On a successful status, it
 * saves the returned profile and token into Hawk storage before reporting to the listener. The
 * saving happens in doInBackground, so by the time onSuccess runs on the main thread, later
 * requests such as the backup upload can read "token" from Hawk. Failures become an ErrorHelper
 * carrying the server message, or null for transport, parse or missing-status cases.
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

public class PostLoginAsyncTask extends AsyncTask<Void, Void, Object> {

    String email, password;
    private Context mContext;
    private ApiResponseListener mListener;

    public PostLoginAsyncTask(Context context, ApiResponseListener listener, String email, String password) {
        mContext = context;
        mListener = listener;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/login");

        HttpRequest httpRequest;
        String response = null;

        try {
            httpRequest = HttpRequest.post("https://app.example/api/login");
            httpRequest.part("email", email);
            httpRequest.part("password", password);

            // These calls trigger the request; their results are unused, so an error status still
            // leads to the body and JSON handling.
            httpRequest.created();
            httpRequest.ok();
            try {
                response = httpRequest.body();
            } catch (Exception exception) {
                Log.e("error1", exception.getMessage());
                exception.printStackTrace();
            }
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
            if (responseJSON.has("status")) {
                JSONObject statusJSON = responseJSON.getJSONObject("status");
                if (!statusJSON.getBoolean("success")) {
                    ErrorHelper error = new ErrorHelper(statusJSON.getString("message"));
                    return error;
                }

                // "data" is optional: a successful status without it still returns the response
                // but writes nothing, so values from any earlier sign-in remain in Hawk.
                if (responseJSON.has("data")) {
                    JSONObject dataJSONObject = responseJSON.getJSONObject("data");

                    // The whole data object is kept as one JSON string under "user", in addition
                    // to the separate keys below.
                    Hawk.put("user", dataJSONObject.toString());

                    // Each key is written only when present. getString on Android's org.json
                    // renders non-string values as text, so a boolean has_backup true is stored as
                    // "true".
                    if (dataJSONObject.has("name")) Hawk.put("name", dataJSONObject.getString("name"));

                    if (dataJSONObject.has("email"))
                        Hawk.put("email", dataJSONObject.getString("email"));

                    if (dataJSONObject.has("token"))
                        Hawk.put("token", dataJSONObject.getString("token"));

                    if (dataJSONObject.has("has_backup"))
                        Hawk.put("has_backup", dataJSONObject.getString("has_backup"));

                }

                // The raw string is returned even after the values are saved, so the listener can
                // parse the reply again if it needs more fields.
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

        // onSuccess is reached only after the Hawk writes above have finished.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
