/*
 * Handles taps on the report photo grid. The cell one past the last bitmap is the add cell: it
 * hides the keyboard and opens the photo picker popup. Any other cell opens PhotoActivity with its
 * position as the "ID" extra.
 */
package com.calvotix.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.calvotix.customer.utils.BitmapUtils;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

    PhotoGridItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // With three bitmaps, positions 0 to 2 are photos and position 3 is treated as the add
        // cell.
        if(position == BitmapUtils.bitmaps.size()){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(activity.codeInput.getWindowToken(), 0);
            activity.new PhotoPopupWindow(activity, activity.imageGrid);
        }else{
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }


    }

    final ReportActivity activity;
}
