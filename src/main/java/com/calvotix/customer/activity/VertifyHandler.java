/*
 * Reacts to verification replies on the handler's thread: what 0 closes the progress dialog and
 * shows the error text in a centred popup, and what 1 closes the dialog and finishes the screen.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.calvotix.customer.view.MessagePopup;

class VertifyHandler extends Handler {
    final VertifyActivity owner;

    VertifyHandler(VertifyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                // Failure: show the error text
                if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }

                // obj must hold the error text as a String for the popup.
                String content = (String)message.obj;
                MessagePopup msg = new MessagePopup(this.owner, content);
                msg.setPosition(Gravity.CENTER, 0, 0);
                msg.showPopup();
                break;
            case 1:
                if(this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }

                // On success the verification screen closes.
                this.owner.finish();
            default:
        }
    }
}
