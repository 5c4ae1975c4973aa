/*
 * Signs a user in with email and password and, when a backup is flagged, offers to restore the
 * local database from the server. The sign-in button runs PostLoginAsyncTask behind a progress
 * dialog. On success the code reads the has_backup flag from Hawk and either opens
 * HomeworkActivity or, if the user accepts, starts DownloadTask. DownloadTask replaces the
 * database file and restarts at SplashActivity. Errors show a toast. Every screen change here
 * finishes this activity, and back goes to HomeworkActivity rather than to the previous screen.
 * The UI language comes from the language_app value in Hawk, applied before the views are created.
 */
package com.zaltetor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.DialogManager;
import com.zaltetor.Helper.ErrorHelper;
import com.zaltetor.asynctask.PostLoginAsyncTask;
import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.Locale;

public class SigninActivity extends AppCompatActivity {

    EditText text_email_signin, text_pass_signin;
    TextView text_signup_signin, text_forget_signin;
    ImageView img_close_sigin;
    RelativeLayout btn_home_siginin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);


        text_email_signin = (EditText)findViewById(R.id.text_email_signin);
        text_pass_signin = (EditText)findViewById(R.id.text_pass_signin);
        text_signup_signin = (TextView)findViewById(R.id.text_signup_signin);
        text_forget_signin = (TextView)findViewById(R.id.text_forget_signin);

        // Opening another account screen finishes this one, so it is not left on the back stack.
        text_forget_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in =new Intent(SigninActivity.this,ForgetPasswordActivity.class);


                startActivity(in);
                finish();
            }
        });
        img_close_sigin = (ImageView)findViewById(R.id.img_close_sigin);
        btn_home_siginin = (RelativeLayout)findViewById(R.id.btn_home_siginin);

        text_email_signin.requestFocus();

        text_signup_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in =new Intent(SigninActivity.this,SignupActivity.class);


                startActivity(in);
                finish();
            }
        });


        img_close_sigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        btn_home_siginin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up until one of the callbacks dismisses it; email and password
                // are read at click time.
                DialogManager.getInstance().showProgressDialog(SigninActivity.this);
                new PostLoginAsyncTask(SigninActivity.this, new ApiResponseListener() {
                    @Override
                    public void onSuccess(Object data) {

                        DialogManager.getInstance().dismissProgressDialog();

                        // Read from Hawk once the login task reports success. The flag counts only
                        // when its string form is "1" or "true", so a stored integer 1, a boolean
                        // true or either string qualifies. A missing key or any other value goes
                        // straight to HomeworkActivity.
                        if (Hawk.contains("has_backup")) {



                            if (Hawk.get("has_backup").toString().equals("1") || Hawk.get("has_backup").toString().equals("true")) {



                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SigninActivity.this);


                                alertDialog.setTitle(getResources().getString(R.string.you_have));
                                alertDialog.setMessage(getResources().getString(R.string.you_have));
                                alertDialog.setPositiveButton(getResources().getString(R.string.Restore),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The dialog closes on click; this activity stays
                                                // open until DownloadTask's onPostExecute finishes
                                                // it.
                                                new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"https://backend.example/api/restore");


                                            }
                                        });
                                alertDialog.setNegativeButton( getResources().getString(R.string.No_Thanks),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                                Intent in = new Intent(SigninActivity.this, HomeworkActivity.class);
                                                startActivity(in);
                                                finish();

                                            }
                                        });
                                alertDialog.show();


                            } else {


                                Intent in = new Intent(SigninActivity.this, HomeworkActivity.class);
                                startActivity(in);
                                finish();

                            }




                        } else {


                            Intent in = new Intent(SigninActivity.this, HomeworkActivity.class);
                            startActivity(in);
                            finish();

                        }
                    }

                    @Override
                    public void onError(Object object) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // An ErrorHelper carries a message to show; any other error object, or
                        // null, gets the fixed connection message.
                        if(object instanceof ErrorHelper){

                            ErrorHelper errorHelper = (ErrorHelper)object;
                            Toast.makeText(SigninActivity.this, errorHelper.getMessage(), Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(SigninActivity.this, "Error please check your connection", Toast.LENGTH_LONG).show();
                        }
                    }
                }, text_email_signin.getText().toString(), text_pass_signin.getText().toString()).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    // Downloads the backed-up database over the local one
    private class DownloadTask extends AsyncTask<String,Long,File> {

        /**
         * Replaces the local database file with the response body once it is complete. Returns null
         * on a non-OK status or a request error, leaving the database as it was.
         */
        protected File doInBackground(String... url) {
            // HttpRequest.get only builds the request, so the bearer header from the saved token
            // must be added before ok(), which sends the request and reads the status.
            try {

                HttpRequest request = HttpRequest.get(url[0]);
                request.header("Authorization", "Bearer " + Hawk.get("token").toString());

                if (request.ok()) {
                    File f = getDatabasePath(DbConstants.DATABASE_NAME);

                    // Received beside the database; only a complete file replaces it, with the
                    // database closed so that it opens again on the new file.
                    File part = new File(f.getPath() + ".part");
                    request.receive(part);
                    DbHelper.getInstance(SigninActivity.this).close();
                    part.renameTo(f);

                    // Reports the new file's size in bytes to onProgressUpdate, which logs it on
                    // the main thread.
                    publishProgress( f.length());



                    return f;
                }
            } catch (HttpRequest.HttpRequestException exception) {

                return null;
            }
            return null;
        }

        protected void onProgressUpdate(Long... progress) {


            Log.d("MyApp", "Downloaded bytes: " + progress[0] );

        }

        /**
         * Runs whether the download worked or not. Both paths restart at SplashActivity and finish
         * this screen, so a failed download leaves the old database in place and still moves on.
         */
        protected void onPostExecute(File result) {
            if (result != null) {
                Log.d("MyApp", "Downloaded file to: " + result.getAbsolutePath());
            } else {
                Log.d("MyApp", "Download failed");
            }
        Intent in = new Intent(SigninActivity.this, SplashActivity.class);
        startActivity(in);
        finish();
        }
    }


    /**
     * Back and the close icon both lead to HomeworkActivity and finish this screen.
     */
    @Override
    public void onBackPressed() {

        Intent in =new Intent(SigninActivity.this,HomeworkActivity.class);


        startActivity(in);
        finish();
    }


    /**
     * Runs before onCreate, so the language stored in Hawk must be readable by then; the wrapped
     * context makes this activity's resources use it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(updateBaseContextLocale(newBase));

    }

    private Context updateBaseContextLocale(Context context) {
        String language =Hawk.get("language_app").toString();
        Locale locale = new Locale(language);
        // Also changes the default locale for the whole process, so later default-locale
        // formatting follows the chosen language.
        Locale.setDefault(locale);
        // From Android N, a new configured context is returned; earlier versions update the
        // existing resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }

        return updateResourcesLocaleLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
