/*
 * Builds an indeterminate progress dialog with the given title and a fixed wait message; back can
 * cancel it but touching outside cannot. Callers must show it themselves.
 */
package com.calvotix.customer.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * create the progress dialog used commonly in the application
 */
public class ProgressDialogFactory {
    public static ProgressDialog createProgressDialog(Context context, String title) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setTitle(title);
        pd.setMessage("请您稍等片刻......");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setIndeterminate(true);
        return pd;
    }
}
