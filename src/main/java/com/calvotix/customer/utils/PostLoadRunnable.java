/*
 * ThumbnailLoader posts this to hand its decoded bitmap to the load callback on the BitmapCache
 * handler's thread. It reads loader.bitmap at run time and passes the image path as the callback's
 * extra argument.
 */
package com.calvotix.customer.utils;

import android.widget.ImageView;

class PostLoadRunnable implements Runnable {
    final ThumbnailLoader loader;
    private final BitmapCache.BitmapLoadCallback callback;
    private final ImageView view;
    private final String imagePath;

    PostLoadRunnable(ThumbnailLoader loader,
                     BitmapCache.BitmapLoadCallback callback, ImageView view, String imagePath) {
        super();
        this.loader = loader;
        this.callback = callback;
        this.view = view;
        this.imagePath = imagePath;
    }

    public void run() {
        callback.onBitmapLoaded(view, loader.bitmap, imagePath);
    }
}
