/*
 * Click handler for a history-delete confirmation. It removes the record matching the goods name
 * and scan time through the fragment's DAO, reloads all records, rebuilds the list adapter over
 * them, and then cancels the dialog.
 */
package com.calvotix.customer.fragment;

import android.app.Dialog;
import android.view.View;

import com.calvotix.customer.adapter.HistoryListAdapter;

class HistoryDeleteListener implements View.OnClickListener {
    final HistoryFragment fragment;
    private final Dialog dialog;
    private final String goodsName;
    private final Long scanTime;

    HistoryDeleteListener(HistoryFragment fragment, String goodsName, Long scanTime, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.goodsName = goodsName;
        this.scanTime = scanTime;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // scanTime must not be null, since it is passed on as text.
        this.fragment.historyDao.deleteHistory(goodsName, scanTime.toString());
        // The fragment's records are replaced rather than edited, so later search filtering runs
        // over the reloaded list.
        this.fragment.records = this.fragment.historyDao.queryAllHistory();
        // A new adapter is built instead of notifying the old one, so any search-filtered view is
        // replaced by the full list.
        this.fragment.adapter = new HistoryListAdapter(fragment.activity, this.fragment.records);
        this.fragment.resultList.setAdapter(this.fragment.adapter);
        dialog.cancel();
    }
}
