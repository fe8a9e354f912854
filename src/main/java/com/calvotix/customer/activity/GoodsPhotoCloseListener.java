/*
 * Closes the photo viewer screen when the attached view is clicked.
 */
package com.calvotix.customer.activity;

import android.view.View;

class GoodsPhotoCloseListener implements View.OnClickListener {
    final GoodsPhotoActivity owner;

    GoodsPhotoCloseListener(GoodsPhotoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
