/*
 * Shows the outcome of an app-proposal request that is posted to this handler. On failureWhat it
 * closes the progress dialog and pops up the text carried in msg.obj. On successWhat it closes the
 * dialog, pops up the success string, clears the problem field and finishes the activity. Any
 * other what code falls straight through to the base handler.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.calvotix.customer.R;
import com.calvotix.customer.view.MessagePopup;

class AppproposalHandler extends Handler {

    AppproposalHandler(AppproposalActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case AppproposalActivity.failureWhat:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // For failureWhat the sender must put a String in obj; any other type throws a
                // ClassCastException on this cast.
                String msgInfo=(String) msg.obj;
                MessagePopup msgBox = new MessagePopup(activity, msgInfo);
                msgBox.setPosition(Gravity.CENTER, 0, 0);
                msgBox.showPopup();
                break;
            case AppproposalActivity.successWhat:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                MessagePopup successBox = new MessagePopup(activity,activity.resources.getString(R.string.appproposal_success));
                successBox.setPosition(Gravity.CENTER, 0, 0);
                successBox.showPopup();


                activity.problemEditText.setText("");
                activity.finish();
                break;


        }


        super.handleMessage(msg);
    }

    final AppproposalActivity activity;
}
