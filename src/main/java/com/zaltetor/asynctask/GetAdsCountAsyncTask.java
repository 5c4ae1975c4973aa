/*
 * Fetches an ads count for one email with a GET request on a background thread and hands the
 * outcome to an ApiResponseListener on the main thread. doInBackground sends the request and sorts
 * the reply into one of three results: the raw JSON string, an ErrorHelper holding the server's
 * message, or null. onPostExecute then routes the string to onSuccess and both other results to
 * onError. Like any AsyncTask, an instance can be executed only once.
 */
package com.zaltetor.asynctask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.ErrorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsCountAsyncTask extends AsyncTask<Void, Void, Object> {

    String email;
    private Context mContext;
    private ApiResponseListener mListener;

    public GetAdsCountAsyncTask(Context context, ApiResponseListener listener, String email) {
        mContext = context;
        mListener = listener;
        this.email = email;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/ads/" + email);

        HttpRequest httpRequest;
        String response = null;

        try {
            // The email, percent-encoded, becomes the last path segment of the GET URL.
            httpRequest = HttpRequest.get("https://app.example/api/ads/" + Uri.encode(email));
            // Asking for the status code is what sends the request; the booleans from created()
            // and ok() are discarded, so a non-2xx status does not stop the task and the body is
            // still read.
            httpRequest.created();
            httpRequest.ok();
            try {
                // A failure while reading the body is only logged here and leaves response null,
                // which the check below turns into a null result.
                response = httpRequest.body();
            } catch (Exception exception) {
                Log.e("error1", exception.getMessage());
                exception.printStackTrace();
            }
            if (response != null) {
                Log.d("RESPONSE", response+"");
            } else {
                return null;
            }

        } catch (RuntimeException e) {
            Log.e("error", e.getMessage());
            return null;
        }

        try {
            JSONObject responseJSON = new JSONObject(response);
            // Example: {"status":{"success":false,"message":"No user"}} gives ErrorHelper("No
            // user"); {"status":{"success":true}} returns the whole string; a body without
            // "status" gives null. A missing "success" or "message" throws JSONException, which
            // also yields null.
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

        // onError receives either an ErrorHelper or null, so a listener must cope with a null
        // argument.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
