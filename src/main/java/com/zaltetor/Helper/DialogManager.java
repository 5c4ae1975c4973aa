package com.zaltetor.Helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Keeps the one progress dialog shown while a request runs, so it can be dismissed from the
 * request's callback.
 */
public class DialogManager {
    private static DialogManager instance;
    private ProgressDialog progressDialog;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
