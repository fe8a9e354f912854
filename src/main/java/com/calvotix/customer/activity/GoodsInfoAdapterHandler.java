/*
 * Refreshes the goods photo adapter on the handler's thread when a message with what 1 arrives.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;

class GoodsInfoAdapterHandler extends Handler {
    final GoodsInfoActivity owner;

    GoodsInfoAdapterHandler(GoodsInfoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                this.owner.photoAdapter.notifyDataSetChanged();
            // Case 1 has no break, so after refreshing it also falls through to the base
            // handleMessage.
            default:
                super.handleMessage(message);
        }
    }
}
