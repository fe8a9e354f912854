/*
 * Finishes the image grid screen when the attached view is clicked.
 */
package com.calvotix.customer.activity;

import android.view.View;

class ImageGridCloseListener implements View.OnClickListener {
    final ImageGridActivity owner;

    ImageGridCloseListener(ImageGridActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
