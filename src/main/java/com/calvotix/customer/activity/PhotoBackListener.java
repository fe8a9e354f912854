/*
 * Finishes the photo viewer when its back control is clicked, so the screen that started it shows
 * again.
 */
package com.calvotix.customer.activity;

import android.view.View;

class PhotoBackListener implements View.OnClickListener {

    PhotoBackListener(PhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

    final PhotoActivity activity;
}
