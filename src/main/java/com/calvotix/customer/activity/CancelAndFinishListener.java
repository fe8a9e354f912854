/*
 * Cancels the capture screen's error dialog and then finishes that activity, so dismissing the
 * error also leaves the screen.
 */
package com.calvotix.customer.activity;

import android.view.View;

class CancelAndFinishListener implements View.OnClickListener {

    CancelAndFinishListener(MipcaActivityCaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
       activity.errorDialog.cancel();
       activity.finish();
    }

    final MipcaActivityCaptureActivity activity;
}
