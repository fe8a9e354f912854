/*
 * Builds the wait dialog that BaseFragmentActivity shows and dismisses around slow work.
 */
package com.calvotix.customer.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Progress dialog shown by BaseFragmentActivity.showLoading while a screen waits.
 */
public class LoadingDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("请您稍等片刻......");
        // Indeterminate mode shows a spinner with no percentage.
        dialog.setIndeterminate(true);
        // A tap outside the dialog does not close it; only the code that shows it dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
