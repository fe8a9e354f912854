/*
 * Applies a report reply on the handler's thread. Each case first closes the upload progress
 * dialog if it is showing. Success then finishes the activity, while an error leaves the form open
 * for another try.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calvotix.customer.R;

/**
 * Handles report replies: MSG_SUCCESS, and MSG_ERROR with its failure text in obj.
 */
class ReportHandler extends Handler {

    ReportHandler(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        String errorMsg = "";
        switch (msg.what) {

            case ReportActivity.MSG_SUCCESS:
                // The success toast appears only when a dialog was showing, so a success with no
                // visible dialog finishes the screen silently.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.report_ok_tips), Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                break;
            case ReportActivity.MSG_ERROR:
                errorMsg = (String)msg.obj;
                // An error that arrives with no visible dialog shows nothing at all.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    final ReportActivity activity;
}
