/*
 * Shows a logo for one second at startup, then starts HomeworkActivity and closes itself.
 * Meanwhile it initialises Crashlytics and Firebase and starts a request whose advertisements fill
 * the static HomeworkActivity.adsList. It also initialises Hawk with defaults for "lecture_id" and
 * "language_app" that other screens read. The request is not awaited, so adsList may be filled
 * after HomeworkActivity has started.
 */
package com.zaltetor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.RtlHelper;
import com.zaltetor.asynctask.PostHomeAsyncTask;
import com.zaltetor.model.Ads;
import com.orhanobut.hawk.Hawk;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    ImageView img_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(getApplicationContext());
        img_logo=(ImageView)findViewById(R.id.img_logo);
        // Runs on THREAD_POOL_EXECUTOR, so it can run alongside other AsyncTasks rather than queue
        // behind them on the default serial executor.
        new PostHomeAsyncTask(this, new ApiResponseListener() {
            @Override
            public void onSuccess(Object jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject((String) jsonString);

                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("advertisements")) {

                            // The list is cleared only when the response has an advertisements
                            // array, so a reply without one keeps the ads already held. A JSON
                            // error partway through leaves the ads read before it, since the catch
                            // below ignores the exception.
                            HomeworkActivity.adsList.clear();
                            JSONArray advertisements = data.getJSONArray("advertisements");
                            for (int i = 0; i < advertisements.length(); i++) {
                                Ads ads = new Ads(advertisements.getJSONObject(i));
                                HomeworkActivity.adsList.add(ads);
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Object error) {


            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Hawk must be initialised before the contains and get calls below, and before any screen
        // reads these keys, such as ExamAdapter's language lookup.
        Hawk.init(this).build();
        if (!Hawk.contains("lecture_id"))
            Hawk.put("lecture_id", 0);
        // The default language is the device locale turned into a string. Any stored value other
        // than "en" selects the non-English logo below.
        if (!Hawk.contains("language_app"))
            Hawk.put("language_app", RtlHelper.getLocale(this) + "");
        if (!((Hawk.get("language_app").toString().equals("en")))) {
            img_logo.setImageResource(R.drawable.logo);


        } else {
            img_logo.setImageResource(R.drawable.ic_logo_en);
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent go = new Intent(SplashActivity.this, HomeworkActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeworkActivity in the task by
                // removing the activities above it. finish then takes the splash off the back
                // stack.
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(go);
                finish();
            }
        }, 1000);


    }

    @Override
    protected void onDestroy() {
        // A splash closed within the first second opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
