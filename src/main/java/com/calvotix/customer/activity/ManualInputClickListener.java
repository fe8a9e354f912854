/*
 * Switches the capture screen from scanning to typed input: the dialog opens and the decode
 * handler is shut down.
 */
package com.calvotix.customer.activity;

import android.view.View;

import com.mining.app.zxing.view.ViewfinderView;

/**
 * Opens the manual input dialog and stops the current capture.
 */
class ManualInputClickListener implements View.OnClickListener {
    final MipcaActivityCaptureActivity owner;

    ManualInputClickListener(MipcaActivityCaptureActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.showManualInputDialog();
        // resultDelay is static, so 6000 ms (6 seconds) applies to every viewfinder from now on.
        ViewfinderView.resultDelay = 6000L;
        // Clearing the field after quitting lets other code see that capture has stopped. The
        // check also keeps a second click from quitting a handler that is already gone.
        if(this.owner.captureHandler != null) {
            this.owner.captureHandler.quit();
            this.owner.captureHandler = null;
        }

    }
}
