/*
 * Lists stored scans from DatabaseHelper and rebuilds the list each time the tab resumes. Search
 * typing goes through HistorySearchWatcher and the clear button empties the box. Touching the list
 * goes through HistoryTouchListener. Row taps open ScanResultActivity with the record, and long
 * presses open a confirm dialog whose confirm button hands the goods name and scan time to
 * HistoryDeleteListener.
 */
package com.calvotix.customer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.activity.ScanResultActivity;
import com.calvotix.customer.adapter.HistoryListAdapter;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ScanRecord;

import java.util.List;

/**
 * History tab: the stored scans under date headers, a search box over the goods names, a row
 * opens its result screen and a long press deletes it after a confirm dialog.
 */
public class HistoryFragment extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener {
    DatabaseHelper historyDao;
    List<ScanRecord> records;
    HistoryListAdapter adapter;
    ListView resultList;
    Activity activity;
    ImageView clearButton;
    EditText searchEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The shared DatabaseHelper instance is used for reading and deleting history.
        historyDao = DatabaseHelper.getInstance(activity);
        View view = inflater.inflate(R.layout.history_result_list_new, container, false);
        resultList = (ListView) view.findViewById(R.id.history_result_list_new);
        searchEdit = (EditText) view.findViewById(R.id.history_search_edit);
        clearButton = (ImageView) view.findViewById(R.id.history_search_delete);
        searchEdit.addTextChangedListener(new HistorySearchWatcher(this));
        clearButton.setOnClickListener(this);
        resultList.setOnTouchListener(new HistoryTouchListener(this));
        resultList.setOnItemClickListener(this);
        resultList.setOnItemLongClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made elsewhere, such as on the result screen,
        // show when the tab comes back.
        loadHistory();
    }

    /**
     * Reads every stored scan again and shows them all, with the search box emptied.
     */
    public void loadHistory() {
        records = historyDao.queryAllHistory();
        // The search box is emptied before the new adapter is set, so the watcher's reaction lands
        // on the old adapter and the new one starts with every record.
        searchEdit.setText("");
        adapter = new HistoryListAdapter(activity, records);
        resultList.setAdapter(adapter);
    }

    public void hideKeyboard() {
        searchEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the search box, so the box must still be attached to a
        // window.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * The search box's clear button.
     */
    public void onClick(View v) {
        searchEdit.setText("");
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "historyclick");
        // The record comes from the adapter, not from records, so the position matches the row
        // actually shown, even while a search is active.
        bundle.putSerializable("result", (ScanRecord) parent.getAdapter().getItem(position));
        Intent intent = new Intent(activity, ScanResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ScanRecord record = (ScanRecord) parent.getAdapter().getItem(position);
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_show_result);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(R.string.history_delete_confirm);
        dialog.findViewById(R.id.dialog_button_confirm).setOnClickListener(
                new HistoryDeleteListener(this, record.getGoodsName(), record.getScanTime(), dialog));
        dialog.findViewById(R.id.dialog_button_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
        // Returning true consumes the long press, so the row's normal click does not also open the
        // result screen.
        return true;
    }
}
