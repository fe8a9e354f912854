/*
 * Lists report reasons, each with a check box. Checked states are stored in a static map from
 * position to Boolean rather than in the views. The constructor replaces that map with a fresh one
 * and sets every position to false, so building a new adapter clears earlier choices for all code
 * using the static getter and setter. getView only reads the map, and nothing here writes it after
 * initialisation.
 */
package com.calvotix.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvotix.customer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportReasonAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList<String> reasons;

    private Context context;
    private static HashMap<Integer, Boolean> checkedStates;

    public ReportReasonAdapter(ArrayList<String> reasons, Context context) {
        this.context = context;
        this.reasons = reasons;
        inflater = LayoutInflater.from(context);
        // Because the map is static, it is shared by every instance, and this line resets it for
        // all of them.
        checkedStates = new HashMap<Integer, Boolean>();
        initCheckedStates();
    }

    private void initCheckedStates() {
        // Every index starts as false so that getView's unboxing of get(position) finds an entry
        // for each initial row.
        for (int i = 0; i < reasons.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null reasons list, which the constructor also iterates.
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportReasonHolder holder;
        if (convertView == null) {
            holder = new ReportReasonHolder();
            convertView = inflater.inflate(R.layout.listitem_reportreason, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_textview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            convertView.setTag(holder);
        }else{
            holder = (ReportReasonHolder) convertView.getTag();
        }
        holder.textView.setText(reasons.get(position));
        // Unboxing throws if the map lacks this position, for example after setCheckedStates with
        // a map shorter than the reasons list.
        holder.checkBox.setChecked(getCheckedStates().get(position));
        return convertView;
    }

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Replaces the shared map for every instance; callers must supply an entry for each position
     * getView will bind.
     */
    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        ReportReasonAdapter.checkedStates = checkedStates;
    }

    public static class ReportReasonHolder {
        public TextView textView;
        public CheckBox checkBox;
    }

}
