/*
 * Click handler that closes a dialog by cancelling it, so any cancel listener registered on that
 * dialog also runs.
 */
package com.calvotix.customer.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final HistoryFragment fragment;
    private final Dialog dialog;

    DismissDialogListener(HistoryFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
