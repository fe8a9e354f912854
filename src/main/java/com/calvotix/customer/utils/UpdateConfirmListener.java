/*
 * Positive button of the update dialog: dismisses it, then opens the download dialog, which also
 * starts the download thread.
 */
package com.calvotix.customer.utils;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final AppUpdater owner;

    UpdateConfirmListener(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 显示下载框
        owner.showDownloadDialog();

    }
}
