/*
 * Opens a screen for one scan record when its row's report area is tapped: ReportActivity when the
 * status is 0, GoodsInfoActivity otherwise. The record is passed as the "result" extra, and the
 * activity is started from the adapter's context.
 */
package com.calvotix.customer.adapter;

import android.content.Intent;
import android.view.View;

import com.calvotix.customer.activity.GoodsInfoActivity;
import com.calvotix.customer.activity.ReportActivity;
import com.calvotix.customer.model.ScanRecord;

class ReportOrDetailsListener implements View.OnClickListener {
    final HistoryListAdapter adapter;
    private final int status;
    private final ScanRecord goods;

    ReportOrDetailsListener(HistoryListAdapter adapter, int status, ScanRecord goods) {
        this.adapter = adapter;
        this.status = status;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (status == 0) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, ReportActivity.class);
            // For this putExtra call to compile, ScanRecord must be Serializable or Parcelable;
            // the receiving screen reads it back under the same key.
            intent.putExtra("result", goods);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, GoodsInfoActivity.class);
            intent.putExtra("result", goods);
            adapter.context.startActivity(intent);
        }
    }
}
