/*
 * Static helpers that turn files, content URIs, existing bitmaps and the current window into
 * bitmaps small enough to keep in memory. The file and compress helpers share one technique:
 * decode only the bounds, find the smallest power-of-two sample size that brings both sides to the
 * limit or below, then decode again with that sample size. captureScreen cuts the window's drawing
 * cache below the status bar and a fixed margin, and dpToPx converts that margin from
 * density-independent units to pixels.
 */
package com.calvotix.customer.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> paths = new ArrayList<String>();
    public static boolean enabled = true;
    public static int counter = 0;

    public static Bitmap decodeFileScaled(String path) throws IOException {
        BufferedInputStream bis;
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, opt);
        bis.close();

        int originW = opt.outWidth;
        int originH = opt.outHeight;

        final int MAX_SIZE = 500;
        int thumbNailScale = 0;

        // With the 500 limit, a 2000x1500 image needs a shift of 2 (500x375), so inSampleSize
        // becomes 4.
        while ((originW >> thumbNailScale) > MAX_SIZE
                || (originH >> thumbNailScale) > MAX_SIZE)
            thumbNailScale++;

        // The file is opened again because the bounds pass consumed the first stream.
        FileInputStream fis = new FileInputStream(new File(path));
        bis = new BufferedInputStream(fis);
        opt.inSampleSize = (int) Math.pow(2.0, thumbNailScale);
        opt.inJustDecodeBounds = false;
        Bitmap targetThumbnail = BitmapFactory.decodeStream(bis, null, opt);
        fis.close();
        return targetThumbnail;
    }

    /**
     * compress the bitmap as JPEG and decode it again
     *
     * @param bitmap
     * @return the Bitmap of compressed
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // The bounds pass reads the byte array directly, so the buffered stream is still unread
        // for the final decode.
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), opt);

        final int MAX_SIZE = 200;
        int thumbNailScale = 0;
        int originW = opt.outWidth;
        int originH = opt.outHeight;
        // With the 200 limit, an 800x600 bitmap stops at a shift of 2 (200x150), giving
        // inSampleSize 4.
        while ((originW >> thumbNailScale) > MAX_SIZE
                || (originH >> thumbNailScale) > MAX_SIZE)
            thumbNailScale++;

        opt.inSampleSize = (int) Math.pow(2.0, thumbNailScale);
        opt.inJustDecodeBounds = false;
        Bitmap targetThumbnail = BitmapFactory.decodeStream(bis, null, opt);
        try {
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return targetThumbnail;
    }

    public static Bitmap captureScreen(Activity activity) {
        Log.i("mahu", "myShot");
        View v = activity.getWindow().getDecorView();
        v.buildDrawingCache();

        Rect rectangle = new Rect();
        v.getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible frame is the status bar height, which is cut off together with a
        // 42 dp strip below it.
        int statusBarHeight = rectangle.top;

        Display display = activity.getWindowManager().getDefaultDisplay();
        final int WIDTH = display.getWidth();
        final int HEIGHT = display.getHeight();
        final int TITLE_HEIGHT = statusBarHeight;
        final int CAPTURE_HEIGHT = HEIGHT - TITLE_HEIGHT;

        // At density 2.0 this offset is 84 pixels.
        int offset = dpToPx(activity, 42);

        v.setDrawingCacheEnabled(true);
        Bitmap imageBitmap = Bitmap.createBitmap(v.getDrawingCache(),
                0, TITLE_HEIGHT + offset, WIDTH, CAPTURE_HEIGHT - offset);
        v.destroyDrawingCache();

        return imageBitmap;
    }

    public static int dpToPx(Context c, float dp) {

        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 42 dp at density 1.5 gives
        // 63.5, which truncates to 63.
        return (int) (dp * scale + 0.5f);
    }

    public static Bitmap decodeUri(Context context, String uri) {
        ContentResolver resolver = context.getContentResolver();
        InputStream stream = null;
        try {
            stream = resolver.openInputStream(Uri.parse(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If opening the URI failed, the stream is null and BitmapFactory returns null, so callers
        // get null for unreadable URIs.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
