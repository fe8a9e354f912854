/*
 * Redraws the image grid on every item click by notifying its adapter; the clicked position is not
 * used.
 */
package com.calvotix.customer.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity owner;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.gridAdapter.notifyDataSetChanged();
    }
}
