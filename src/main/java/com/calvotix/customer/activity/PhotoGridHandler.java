/*
 * Refreshes the report activity's image grid adapter when a message with what 1 arrives.
 * BitmapLoadRunnable posts that code after each decoded bitmap and once more at the end. Other
 * codes are ignored.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;

class PhotoGridHandler extends Handler {

    PhotoGridHandler(ReportActivity.GoodsImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch ( msg.what ) {
            case 1:

                adapter.activity.imageAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }


    final ReportActivity.GoodsImageAdapter adapter;
}
