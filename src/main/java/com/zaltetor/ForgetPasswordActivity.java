/*
 * A screen that sends a password-reset request for the typed email through
 * PostForgetPasswodAsyncTask, with a progress dialog shown while it runs. On success it shows a
 * confirmation toast and leaves. On error it shows the ErrorHelper message, or a fixed connection
 * hint for any other error object. Leaving by the close icon, on success or with the back key goes
 * through the overridden onBackPressed, which opens SigninActivity.
 */
package com.zaltetor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.DialogManager;
import com.zaltetor.Helper.ErrorHelper;
import com.zaltetor.asynctask.PostForgetPasswodAsyncTask;

public class ForgetPasswordActivity extends AppCompatActivity {
    ImageView img_close_sigin;
    RelativeLayout btn_home_siginin;
    EditText text_email_signin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);


        img_close_sigin = (ImageView) findViewById(R.id.img_close_sigin);
        text_email_signin = (EditText) findViewById(R.id.text_email_signin);

        // Goes through the overridden onBackPressed, so closing also opens the sign-in screen
        // instead of just popping this one.
        img_close_sigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_home_siginin = (RelativeLayout) findViewById(R.id.btn_home_siginin);
        btn_home_siginin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the task starts, and dismissed by both callbacks below.
                DialogManager.getInstance().showProgressDialog(ForgetPasswordActivity.this);
                // The email text is read at the moment of the tap and passed as the last
                // constructor argument.
                PostForgetPasswodAsyncTask postForgetPasswodAsyncTask = new PostForgetPasswodAsyncTask(ForgetPasswordActivity.this, new ApiResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        DialogManager.getInstance().dismissProgressDialog();
                        Toast.makeText(ForgetPasswordActivity.this,getResources().getString(R.string.email2), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }

                    @Override
                    public void onError(Object error) {
                        DialogManager.getInstance().dismissProgressDialog();

                        // Only an ErrorHelper carries a message to show. Any other error object,
                        // including null, gets the fixed connection text.
                        if(error instanceof ErrorHelper)
                        {
                            ErrorHelper errorHelper = (ErrorHelper) error;
                            Toast.makeText(ForgetPasswordActivity.this, errorHelper.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                            Toast.makeText(ForgetPasswordActivity.this, "Error please check your connection", Toast.LENGTH_LONG).show();
                    }
                },text_email_signin.getText().toString());
                // Uses the shared thread pool, so the request does not queue behind other
                // AsyncTasks on the default serial executor.
                postForgetPasswodAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ForgetPasswordActivity.this,SigninActivity.class);
        startActivity(intent);
        finish();
    }
}
