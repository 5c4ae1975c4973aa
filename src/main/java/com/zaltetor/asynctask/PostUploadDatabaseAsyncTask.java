/*
 * Uploads a file as a backup. It posts the file as a multipart part named "data", with a bearer
 * token read from Hawk, where the login and register tasks save it. The reply is then reported to
 * an ApiResponseListener on the main thread. The token must be stored before this task runs. The
 * result is classified like the other request tasks: a raw string, an ErrorHelper or null.
 */
package com.zaltetor.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.ErrorHelper;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PostUploadDatabaseAsyncTask extends AsyncTask<Void, Void, Object> {

    File file;
    private Context mContext;
    private ApiResponseListener mListener;

    public PostUploadDatabaseAsyncTask(Context context, ApiResponseListener listener, File file) {
        mContext = context;
        mListener = listener;
        this.file = file;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        Log.d("REQUEST", "https://app.example/api/backup");

        HttpRequest httpRequest;
        String response = null;

        try {

            // If no token has been stored, Hawk.get returns null and toString throws a
            // NullPointerException, which the RuntimeException handler turns into a null result
            // and so an onError call.
            httpRequest = HttpRequest.post("https://app.example/api/backup").header("Authorization", "Bearer " + Hawk.get("token").toString());

            // The file's own name is sent as the part's filename. A missing or unreadable file
            // makes HttpRequest throw its unchecked HttpRequestException, which also ends as null.
            httpRequest.part("data", file.getName(), file);

            // Reading the status code sends the request and the file contents; the status result
            // itself is ignored.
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
            // Example: {"status":{"success":false,"message":"Unauthorized"}} gives
            // ErrorHelper("Unauthorized"), while success true returns the whole body string.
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

        // Runs on the main thread; any result that is null or an ErrorHelper is passed to onError.
        if (response != null && response instanceof ErrorHelper == false)
            mListener.onSuccess(response);
        else {
            mListener.onError(response);
        }

    }

}
