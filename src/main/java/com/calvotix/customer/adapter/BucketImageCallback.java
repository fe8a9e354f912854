/*
 * Receives bitmaps loaded for BucketAdapter rows. It sets a bitmap on its ImageView only when the
 * view and bitmap are both non-null and the first extra parameter equals the view's current tag.
 * Every other case is logged under the adapter's tag.
 */
package com.calvotix.customer.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.calvotix.customer.utils.BitmapCache;

class BucketImageCallback implements BitmapCache.BitmapLoadCallback {

    @Override
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            // Precondition: params holds at least one element and the first is a String or null,
            // otherwise this line throws.
            String name = (String)params[0];
            if (name != null && name.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(owner.tag, "callback, bmp not match");
            }

        } else {
            Log.e(owner.tag, "callback, bmp null");
        }

    }

    final BucketAdapter owner;
    BucketImageCallback(BucketAdapter adapter) {
        this.owner = adapter;
    }

}
