/*
 * Reports this device to the home endpoint by posting a fixed platform type and the device's
 * ANDROID_ID as multipart fields from a background thread. It returns the server reply to an
 * ApiResponseListener. Of the request tasks here, this one needs mContext, because the
 * ContentResolver it provides is used to read the ID. The reply is classified as a raw string, an
 * ErrorHelper or null, and onPostExecute maps these to onSuccess or onError on the main thread.
 */
package com.zaltetor.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.ErrorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PostHomeAsyncTask extends AsyncTask<Void, Void, Object> {

    private Context mContext;
    private ApiResponseListener mListener;

    public PostHomeAsyncTask(Context context, ApiResponseListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/home");

        HttpRequest httpRequest;
        String response = null;

        try {

            // Read inside the try, so a NullPointerException from a null mContext ends as a null
            // result instead of escaping the worker thread.
            String device_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            httpRequest = HttpRequest.post("https://app.example/api/home");
            // The type field is always "android"; only device_id varies between devices.
            httpRequest.part("type", "android");
            httpRequest.part("device_id", device_id);

            // The status-code calls send the request, but their boolean answers are not used to
            // decide anything.
            httpRequest.created();
            httpRequest.ok();
            try {
                response = httpRequest.body();
            } catch (Exception exception) {
                Log.e("error1", exception.getMessage());
                exception.printStackTrace();
            }
            if (response != null) {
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
            // A body such as {"status":{"success":true},"data":{...}} is returned whole as a
            // string; the caller parses "data" itself.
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

        // Runs on the main thread after doInBackground; null and ErrorHelper results both reach
        // onError.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
