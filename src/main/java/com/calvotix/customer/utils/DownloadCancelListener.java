/*
 * Cancel button of the download dialog: closes it and sets cancelDownload, which DownloadThread
 * checks after each chunk.
 */
package com.calvotix.customer.utils;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener{

    final AppUpdater owner;

    DownloadCancelListener(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //设置停止下载
        owner.cancelDownload = true;
    }
}
