/*
 * Background thread that decodes one bitmap for BitmapCache.loadBitmap and stores it under the
 * cache key chosen there. It then posts a PostLoadRunnable so the callback runs on the cache
 * handler's thread. When a thumbnail was chosen it tries the thumbnail file first. Otherwise, or
 * when that decode fails, it decodes the full image scaled down.
 */
package com.calvotix.customer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.calvotix.customer.activity.TestPicActivity;

class ThumbnailLoader extends Thread {
    final BitmapCache cache;
    private final boolean fromThumbnail;
    private final String thumbnailPath;
    private final String imagePath;
    private final String cacheKey;
    private final BitmapCache.BitmapLoadCallback callback;
    private final ImageView view;
    /**
     * Written on this thread and read by PostLoadRunnable after the post.
     */
    Bitmap bitmap;

    ThumbnailLoader(BitmapCache cache, boolean fromThumbnail, String thumbnailPath, String imagePath, String cacheKey,
                    BitmapCache.BitmapLoadCallback callback, ImageView view) {
        super();
        this.cache = cache;
        this.fromThumbnail = fromThumbnail;
        this.thumbnailPath = thumbnailPath;
        this.imagePath = imagePath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (fromThumbnail) {
                bitmap = BitmapFactory.decodeFile(thumbnailPath);
                if (bitmap == null) {
                    bitmap = cache.decodeFileScaled(imagePath);
                }
            } else {
                bitmap = cache.decodeFileScaled(imagePath);
            }
        } catch (Exception ex) {
        }

        // Decode failures, including exceptions swallowed above, fall back to TestPicActivity's
        // placeholder bitmap.
        if (bitmap == null) {
            bitmap = TestPicActivity.placeholderBitmap;
        }

        Log.e(cache.tag, "-------thumb------" + bitmap);
        cache.cacheBitmap(cacheKey, bitmap);

        // Without a callback the bitmap is only cached; the view is not set here.
        if (callback != null) {
            cache.handler.post(new PostLoadRunnable(this, callback, view, imagePath));
        }
    }
}
