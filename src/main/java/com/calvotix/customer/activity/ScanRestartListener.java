/*
 * Cancels the result dialog so scanning can resume. It sets ViewfinderView's static animationDelay
 * to 10L. It builds a CaptureActivityHandler from the stored decode formats and character set only
 * when captureHandler is null, so an existing handler is kept.
 */
package com.calvotix.customer.activity;

import android.app.Dialog;
import android.view.View;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.view.ViewfinderView;

class ScanRestartListener implements View.OnClickListener {

    ScanRestartListener(MipcaActivityCaptureActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        ViewfinderView.animationDelay = 10L;
        if (activity.captureHandler == null)
            activity.captureHandler = new CaptureActivityHandler(activity, activity.decodeFormats, activity.characterSet);
    }

    private final Dialog dialog;
    final MipcaActivityCaptureActivity activity;
}
