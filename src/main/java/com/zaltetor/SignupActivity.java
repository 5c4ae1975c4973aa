/*
 * Registers a new account from name, email and password, then opens HomeworkActivity. The register
 * view runs PostRegisterAsyncTask behind a progress dialog that both callbacks dismiss. Errors
 * show a toast, with the ErrorHelper message when one is given. Back and the close icon return to
 * SigninActivity and finish this screen. The UI language is taken from Hawk before the views are
 * built, the same way as on the sign-in screen.
 */
package com.zaltetor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.DialogManager;
import com.zaltetor.Helper.ErrorHelper;
import com.zaltetor.Helper.Utils;
import com.zaltetor.asynctask.PostRegisterAsyncTask;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class SignupActivity extends AppCompatActivity {
    EditText text_name_signup,text_pass_signup,text_email_signup;
    ImageView img_close_siginup;

    View reg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        text_name_signup=(EditText)findViewById(R.id.text_name_signup);
        text_pass_signup=(EditText)findViewById(R.id.text_pass_signup);
        text_email_signup=(EditText)findViewById(R.id.text_email_signup);
        reg=findViewById(R.id.reg);

        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogManager.getInstance().showProgressDialog(SignupActivity.this);
                // The arguments go name, email, password, in that order; the fields are read at
                // click time, not when the screen opens.
                new PostRegisterAsyncTask(SignupActivity.this, new ApiResponseListener() {
                    @Override
                    public void onSuccess(Object data) {

                        // The progress dialog is dismissed before leaving, and finishing this
                        // screen keeps it off the back stack.
                        DialogManager.getInstance().dismissProgressDialog();
                        Intent in = new Intent(SignupActivity.this, HomeworkActivity.class);
                        startActivity(in);
                        finish();
                    }

                    @Override
                    public void onError(Object object) {
                        // An ErrorHelper supplies its own message; any other object, or null, gets
                        // the fixed connection text.
                        DialogManager.getInstance().dismissProgressDialog();
                        if(object instanceof ErrorHelper){

                            ErrorHelper errorHelper = (ErrorHelper)object;
                            Toast.makeText(SignupActivity.this, errorHelper.getMessage(), Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(SignupActivity.this, "Error please check your connection", Toast.LENGTH_LONG).show();
                        }
                    }
                },text_name_signup.getText().toString() ,text_email_signup.getText().toString(),
                        text_pass_signup.getText().toString()).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });


        img_close_siginup = (ImageView)findViewById(R.id.img_close_siginup);


        text_name_signup.requestFocus();

        img_close_siginup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }


    /**
     * Replaces the default back behavior: it always starts a new SigninActivity and finishes this
     * one, whatever screen came before.
     */
    @Override
    public void onBackPressed() {

        Intent in =new Intent(SignupActivity.this,SigninActivity.class);


        startActivity(in);
        finish();
    }

    /**
     * Privacy and terms take a View so a layout can name them as click handlers; each opens a
     * fixed page through Utils.openUrl.
     */
    public void privacy(View v)
    {
        Utils.openUrl("https://app.example/privacy_policy",SignupActivity.this);
    }

    public void terms(View v)
    {
        Utils.openUrl("https://app.example/terms",SignupActivity.this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(updateBaseContextLocale(newBase));

    }

    /**
     * Same locale setup as SigninActivity: it sets the process default and returns a context whose
     * resources use the stored language, through the N and legacy paths below.
     */
    private Context updateBaseContextLocale(Context context) {
        String language =Hawk.get("language_app").toString();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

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
