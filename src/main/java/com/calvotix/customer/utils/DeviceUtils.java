/*
 * Static helpers: telephony device and subscriber IDs, an MD5 hex digest and an ASCII alphanumeric
 * check.
 */
package com.calvotix.customer.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    /**
     * Maps a null or empty device ID to "unknown", so callers never receive null from it.
     */
    public static String getDeviceId(Context ctx) {
        String imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (imei == null || imei.equals("")) {
            imei = "unknown";
        }
        return imei;
    }

    public static String getSubscriberId(Context ctx) {
        // Unlike getDeviceId, a null id is returned as is.
        return ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes, padding each byte to two lowercase digits (0x0A
     * gives "0a"), so the result is always 32 characters; returns null if MD5 or UTF-8 is
     * unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte b : messageDigest) {
                if ((b & 0xFF) < 0x10){//小于0x10
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(b & 0xFF));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Requires at least one character, all ASCII letters or digits; an empty string returns false.
     */
    public static boolean isAlphanumeric(String str) {
        Pattern p = Pattern.compile("^[0-9a-zA-Z]+$");
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
