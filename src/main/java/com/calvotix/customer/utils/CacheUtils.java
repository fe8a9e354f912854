/*
 * Saves, deletes and clears report photos by name, all in one folder that cacheDir rebuilds on
 * every call, so the three methods agree on the location without shared state. A delete finds a
 * file only when it is given the same name the save used.
 */
package com.calvotix.customer.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JPEG copies of the report photos, kept in one folder under the app's temporary directory
 * (java.io.tmpdir, the app's cache directory on Android). Each file is the given name plus
 * ".JPEG".
 */
public class CacheUtils {

    private static File cacheDir() {
        return new File(System.getProperty("java.io.tmpdir"), "report_photos");
    }

    /**
     * A failed write is only logged, so the caller's loading loop goes on.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File dir = cacheDir();
        // Creates the folder on the first save; when the folder already exists, mkdirs returns
        // false and that result is ignored.
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
            // Quality 90 of 100; a photo saved earlier under the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Log.e("CacheUtils", "saveBitmap " + name + ": " + e.getMessage());
        }
    }

    public static void deleteFile(String name) {
        new File(cacheDir(), name + ".JPEG").delete();
    }

    public static void clearCache() {
        // listFiles gives null when the folder was never created, so clearing before any save does
        // nothing.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
