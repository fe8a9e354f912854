/*
 * Turns epoch milliseconds into the date, weekday and clock texts shown in the history. Each call
 * builds its own formatter with the Chinese locale and the default time zone.
 */
package com.calvotix.customer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats scan and report times (milliseconds since the epoch) in the phone's time zone. A date
 * and a time joined by one space read like the server's times with the seconds cut off.
 */
public class DateUtils {

    /**
     * The day as "yyyy-MM-dd"; two times of the same day give the same text.
     */
    public static String formatDate(long millis) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The weekday of the date, e.g. "星期一", shown after the day in the history's date headers.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /**
     * The time of day as "HH:mm".
     */
    public static String formatTime(long millis) {
        // 24-hour clock; for example, 0 ms in a UTC+8 zone gives "08:00", and formatDate gives
        // "1970-01-01".
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }
}
