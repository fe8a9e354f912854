/*
 * Filters the fragment's loaded history records each time the search text changes, matching goods
 * names by case-insensitive substring, and shows the matches through a new adapter. The clear
 * button is visible only while the box holds text. This class reads and replaces the fragment's
 * shared resultList and adapter fields.
 */
package com.calvotix.customer.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.HistoryListAdapter;
import com.calvotix.customer.model.ScanRecord;

import java.util.ArrayList;
import java.util.List;

class HistorySearchWatcher implements TextWatcher {
    final HistoryFragment fragment;

    HistorySearchWatcher(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is shown first and hidden again just below when the text is empty, so its
        // visibility follows whether any text is present.
        this.fragment.clearButton.setVisibility(View.VISIBLE);
        String search = fragment.searchEdit.getText().toString();
        if (search == null || search.equals("")) {
            this.fragment.clearButton.setVisibility(View.GONE);
        }
        List<ScanRecord> results = new ArrayList<ScanRecord>();
        // With no records loaded the list is left as it was. An empty search matches every name,
        // since contains("") is true, which restores the full list.
        if (!fragment.records.isEmpty()) {
            for (ScanRecord record : this.fragment.records) {
                // For example, the search "Tea" matches "green tea" but not "coffee".
                if (record.getGoodsName().toLowerCase().contains(search.toLowerCase())) {
                    results.add(record);
                }
            }
            // The list view is looked up again on every change and given the fragment as its
            // item-click listener.
            fragment.resultList = (ListView) fragment.activity.findViewById(R.id.history_result_list_new);
            fragment.adapter = new HistoryListAdapter(fragment.activity, results);
            fragment.resultList.setAdapter(fragment.adapter);
            fragment.resultList.setOnItemClickListener(fragment);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {

    }
}
