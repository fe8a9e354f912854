/*
 * Receives bitmaps loaded for ImageGridAdapter cells. It applies one only when the view and bitmap
 * are non-null and the first extra parameter matches the view's tag, and otherwise logs under the
 * adapter's tag.
 */
package com.calvotix.customer.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.calvotix.customer.utils.BitmapCache;

class GridImageCallback implements BitmapCache.BitmapLoadCallback {
    final ImageGridAdapter owner;
    GridImageCallback(ImageGridAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String name = (String)params[0];
            // A mismatch means the view's tag has changed, as when getView re-tags a recycled
            // cell, so the bitmap is not applied.
            if (name != null && name.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(owner.tag, "callback, bmp not match");
            }
        } else {
            Log.e(owner.tag, "callback, bmp null");
        }
    }



}
