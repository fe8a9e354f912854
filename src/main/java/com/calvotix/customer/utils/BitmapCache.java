package com.calvotix.customer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * In-memory bitmap cache keyed by thumbnail path or image path, with loading done on a background
 * thread. Soft references let the runtime reclaim bitmaps under memory pressure.
 */
public class BitmapCache extends Activity {
    /**
     * The Handler binds to the looper of the constructing thread, and loader results are posted
     * through it.
     */
    public Handler handler = new Handler();
    public final String tag = this.getClass().getSimpleName();

    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();


    /**
     * A null or empty name or a null bitmap is ignored; an existing key is overwritten.
     */
    public void cacheBitmap(String name, Bitmap bitmap) {
        if (TextUtils.isEmpty(name) || bitmap == null)
            return;

        cache.put(name, new SoftReference<Bitmap>(bitmap));
    }


    public void loadBitmap(ImageView view, String thumbnailPath, String imagePath,
                           BitmapLoadCallback cb) {
        if (TextUtils.isEmpty(thumbnailPath) && TextUtils.isEmpty(imagePath)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        String cacheKey = null;
        boolean useThumbnail = false;

        // The thumbnail path wins when both are given and becomes the cache key.
        if (!TextUtils.isEmpty(thumbnailPath)) {
            cacheKey = thumbnailPath;
            useThumbnail = true;
        } else if (!TextUtils.isEmpty(imagePath)) {
            cacheKey = imagePath;
        } else
            return;
        // A key whose bitmap was already reclaimed counts as a miss and is loaded again.
        if (cache.containsKey(cacheKey)) {
            SoftReference<Bitmap> bitmapReference = cache.get(cacheKey);
            Bitmap bmp = bitmapReference.get();
            if (bmp != null) {
                // On a hit the callback runs synchronously, before the view is set, and receives
                // imagePath even when the thumbnail path was the key.
                if (cb != null)
                    cb.onBitmapLoaded(view, bmp, imagePath);

                view.setImageBitmap(bmp);

                Log.d(tag, "hit cache");
                return;
            }
        }

        // Clears the view so it does not show an earlier image while the load runs.
        view.setImageBitmap(null);
        new ThumbnailLoader(this, useThumbnail, thumbnailPath, imagePath, cacheKey, cb, view).start();
    }


    public interface BitmapLoadCallback {
        public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... args);
    }

    // load thumb nails from path
    public Bitmap decodeFileScaled(String path) throws IOException {
        BufferedInputStream bis;
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, opt);
        bis.close();

        int originW = opt.outWidth;
        int originH = opt.outHeight;

        final int MAX_SIZE = 256;
        int thumbNailScale = 0;
        // Finds the smallest power-of-two divisor that brings both sides to 256 or less. For
        // example, 1000x600 gives scale 2 and inSampleSize 4, about 250x150.
        while ((originW >> thumbNailScale) > MAX_SIZE
                || (originH >> thumbNailScale) > MAX_SIZE)
            thumbNailScale++;

        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        opt.inSampleSize = (int) Math.pow(2.0, thumbNailScale);
        opt.inJustDecodeBounds = false;
        Bitmap targetThumbnail = BitmapFactory.decodeStream(bis, null, opt);
        bis.close();
        return targetThumbnail;
    }
}
