/*
 * Asks the owning report activity to open the camera through openCamera, then dismisses the picker
 * popup.
 */
package com.calvotix.customer.activity;

import android.view.View;

class PickerCameraListener implements View.OnClickListener {

    PickerCameraListener(ReportActivity.PhotoPopupWindow dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        dialog.activity.openCamera();
        dialog.dismiss();
    }

    final ReportActivity.PhotoPopupWindow dialog;
}
