package com.calvotix.customer.utils;

import android.util.Log;

/**
 * Writes the app's error messages to the system log.
 */
public class LogUtil {

    /**
     * Passes the tag and message unchanged to Android's error log level, with no filtering or
     * formatting.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
