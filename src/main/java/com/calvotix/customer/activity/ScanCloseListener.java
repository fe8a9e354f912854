/*
 * Finishes the scan screen when the attached view is clicked.
 */
package com.calvotix.customer.activity;

import android.view.View;

class ScanCloseListener implements View.OnClickListener {
    final MipcaActivityCaptureActivity owner;

    ScanCloseListener(MipcaActivityCaptureActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
