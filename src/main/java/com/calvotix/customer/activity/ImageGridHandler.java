/*
 * Shows a fixed short toast when the grid posts a message with what 5; other messages do nothing.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridHandler extends Handler {
    final ImageGridActivity owner;

    ImageGridHandler(ImageGridActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 5:
                Toast.makeText(this.owner, "\u6700\u591a\u9009\u62e95\u5f20\u56fe\u7247", 400).show();
            default:
        }
    }
}
