package com.calvotix.customer.utils;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.calvotix.customer.R;

/**
 * Runs AppUpdater's UI steps on the handler's thread. The case values copy AppUpdater's MSG_
 * constants: -1 malformed URL, -2 server unavailable, 0 timeout, 1 progress, 2 done, 4 message, 5
 * no update, 6 update available.
 */
class UpdateHandler extends Handler {

    final AppUpdater owner;

    UpdateHandler(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // The download dialog is null if no download was started, so it is checked before
                // dismissing.
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "非法的HTTP协议", 1000).show();
                break;
            case -2:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast toast = Toast.makeText(owner.context,
                        "服务器不可用", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case 0:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "服务器超时,更新版本失败!", 1000).show();
                break;
            case 1:
                // 更新进度
                owner.progressBar.setProgress(owner.downloadProgress);
                break;
            case 2:
                owner.installApk();
                break;
            case 5:
                Toast.makeText(owner.context, R.string.soft_update_no, Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // show 发现新版本 dialog
                owner.showUpdateDialog();
                break;
            case 4:
                // msg.obj carries the server's resultDesc string.
                String result = (String) msg.obj;
                Toast.makeText(owner.context, result, Toast.LENGTH_SHORT).show();
                break;
            // 10 and 3 have no constant in AppUpdater. 3 takes the same path as the update button.
            case 10:
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                }
                Toast.makeText(owner.context, "下载出错,重新更新版本", 1000).show();
                break;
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
