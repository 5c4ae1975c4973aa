/*
 * Starts password recovery for one email by posting it as a multipart form field, then reports the
 * server's answer to an ApiResponseListener. The network call and the JSON check run in
 * doInBackground, off the main thread. Its result is a raw response string, an ErrorHelper or
 * null, and onPostExecute passes it to onSuccess or onError on the main thread.
 */
package com.zaltetor.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.ErrorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PostForgetPasswodAsyncTask extends AsyncTask<Void, Void, Object> {

    String email;
    private Context mContext;
    private ApiResponseListener mListener;

    public PostForgetPasswodAsyncTask(Context context, ApiResponseListener listener, String email) {
        mContext = context;
        mListener = listener;
        this.email = email;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/forget_password");

        HttpRequest httpRequest;
        String response = null;

        try {
            httpRequest = HttpRequest.post("https://app.example/api/forget_password");

            // part() turns the body into multipart/form-data, with the email as its single field.
            httpRequest.part("email", email);

            // Reading the status code sends the request; the results are ignored, so any status
            // goes on to the body read and the JSON check.
            httpRequest.created();
            httpRequest.ok();
            try {
                response = httpRequest.body();
            } catch (Exception exception) {
                Log.e("error1", exception.getMessage());
                exception.printStackTrace();
            }
            if (response != null) {
                // The full body is logged here, unlike in the login and register tasks.
                Log.d("RESPONSE", response);
            } else {
                return null;
            }

        } catch (RuntimeException e) {
            Log.e("error", e.getMessage());
            return null;
        }

        try {
            JSONObject responseJSON = new JSONObject(response);
            // Only the "status" object decides the outcome. For example, success false with
            // message "Unknown email" yields ErrorHelper("Unknown email"), while success true
            // returns the unparsed string; malformed JSON or a missing key yields null.
            if (responseJSON.has("status")) {
                JSONObject statusJSON = responseJSON.getJSONObject("status");
                if (!statusJSON.getBoolean("success")) {
                    ErrorHelper error = new ErrorHelper(statusJSON.getString("message"));
                    return error;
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

        // Any result that is null or an ErrorHelper goes to onError, so onSuccess always receives
        // the response String.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
