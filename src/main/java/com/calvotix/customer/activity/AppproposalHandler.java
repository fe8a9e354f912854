package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.calvotix.customer.R;
import com.calvotix.customer.view.MessagePopup;

/**
 * Turns request results into popups for AppproposalActivity. what 0 carries error text in obj and
 * what 1 means success.
 */
class AppproposalHandler extends Handler {

    AppproposalHandler(AppproposalActivity appproposalactivity) {
        activity = appproposalactivity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 0:
                // The dialog is dismissed only if it is still showing, so a second message does
                // not dismiss it twice.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String msgInfo=(String) msg.obj;
                MessagePopup msgBox = new MessagePopup(activity, msgInfo);
                msgBox.setPosition(Gravity.CENTER, 0, 0);
                msgBox.showPopup();
                break;
            case 1:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                MessagePopup msgBox2 = new MessagePopup(activity,activity.resources.getString(R.string.appproposal_success));
                msgBox2.setPosition(Gravity.CENTER, 0, 0);
                msgBox2.showPopup();


                // On success the proposal text is cleared and the screen closes.
                activity.problemEditText.setText("");
                activity.finish();
                break;


        }


        super.handleMessage(msg);
    }

    final AppproposalActivity activity;
}
