/*
 * Closes the photo picker popup without choosing a source, so the photo list is left unchanged.
 */
package com.calvotix.customer.activity;

import android.view.View;

class PickerDismissListener implements View.OnClickListener {

    PickerDismissListener(ReportActivity.PhotoPopupWindow dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    final ReportActivity.PhotoPopupWindow dialog;
}
