/*
 * An LruCache of bitmaps keyed by string whose size limit counts bitmap bytes rather than entries,
 * tied to the owning LruImageCache.
 */
package com.calvotix.customer.activity;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap>
{

    final BaseFragmentActivity.LruImageCache owner;

    BitmapLruCache(BaseFragmentActivity.LruImageCache imageCache, int maxSize)
    {
        super(maxSize);
        owner = imageCache;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap)
    {
        return sizeOfBitmap(key, bitmap);
    }

    // Cache size is measured in bytes
    protected int sizeOfBitmap(String key, Bitmap bitmap)
    {
        // Row bytes times height gives the pixel memory: a 100x50 ARGB_8888 bitmap has 400 row
        // bytes and costs 20000 of maxSize.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
