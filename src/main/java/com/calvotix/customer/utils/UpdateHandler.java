/*
 * Turns AppUpdater's background results into UI actions: error codes close the download dialog if
 * it exists and show a toast, progress updates the bar, completion starts installApk, and version
 * results show the update dialog, a no-update toast or the server's message. It reads AppUpdater's
 * package-visible fields directly, so those must be set before the matching message is sent.
 */
package com.calvotix.customer.utils;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.calvotix.customer.R;

/**
 * Runs AppUpdater's UI steps on the handler's thread, one case per AppUpdater MSG_ constant.
 */
class UpdateHandler extends Handler {

    final AppUpdater owner;

    UpdateHandler(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppUpdater.MSG_MALFORMED_URL:
                // downloadDialog is null until showDownloadDialog has run, so an error can arrive
                // with no dialog to close.
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "非法的HTTP协议", 1000).show();
                break;
            case AppUpdater.MSG_SERVER_UNAVAILABLE:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast toast = Toast.makeText(owner.context,
                        "服务器不可用", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case AppUpdater.MSG_TIMEOUT:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "服务器超时,更新版本失败!", 1000).show();
                break;
            case AppUpdater.MSG_DOWNLOAD_PROGRESS:
                // 更新进度
                owner.progressBar.setProgress(owner.downloadProgress);
                break;
            case AppUpdater.MSG_DOWNLOAD_DONE:
                owner.installApk();
                break;
            case AppUpdater.MSG_NO_UPDATE:
                Toast.makeText(owner.context, R.string.soft_update_no, Toast.LENGTH_SHORT).show();
                break;
            case AppUpdater.MSG_UPDATE_AVAILABLE:
                // show 发现新版本 dialog
                owner.showUpdateDialog();
                break;
            case AppUpdater.MSG_SHOW_MESSAGE:
                // The sender puts the server's result description in msg.obj as a String.
                String result = (String) msg.obj;
                Toast.makeText(owner.context, result, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "下载出错,重新更新版本", 1000).show();
                break;
            // Closes the update dialog if it is showing, then opens the download dialog, which
            // starts a new download.
            case 3:
                if (owner.updateDialog != null && owner.updateDialog.isShowing()) {
                    owner.updateDialog.dismiss();
                }
                owner.showDownloadDialog();
                break;
            default:
                break;
        }
    }


}
