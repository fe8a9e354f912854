/*
 * Typed static getters and setters over one private SharedPreferences file, each pair sharing a
 * key constant: strings for user phone and name, server and location settings, string sets for
 * four result tips, an int port and first flag, and a boolean start flag. Every call looks the
 * file up again by SP_FILE_NAME, and every setter writes with commit, which saves synchronously on
 * the calling thread. Setters ignore commit's success result, while clearAll returns it.
 */
package com.calvotix.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class UserPrefs {
    /**
     * Key names inside the preferences file; renaming one orphans any value stored under the old
     * name.
     */
    public static final String USER_PHONE = "sp_user_phone";
    public static final String USER_NAME = "sp_user_name";
    public static final String USER_SERVERURL = "sp_user_serverurl";
    public static final String USER_LATITUDE = "sp_user_latitude";
    public static final String USER_LONGITUDE = "sp_user_longitude";
    /**
     * Kept as separate keys from USER_SERVERURL; nothing in this class combines them into that
     * URL.
     */
    public static final String USER_SERVERIP = "sp_user_serverIp";
    public static final String USER_SERVERPORT = "sp_user_serverPort";
    public static final String USER_DOMAINNAME = "sp_user_domainName";
    public static final String USER_URLPATH = "sp_user_urlPath";

    /**
     * Each tip key holds a string set and must be read with getStringSet; reading any key with a
     * different type than it was written with throws ClassCastException.
     */
    public static final String USER_RESULTTIP1 = "sp_user_resulttip1";
    public static final String USER_RESULTTIP2 = "sp_user_resulttip2";
    public static final String USER_RESULTTIP3 = "sp_user_resulttip3";
    public static final String USER_RESULTTIP4 = "sp_user_resulttip4";

    /**
     * FirstFlag is stored as an int and StartFlag as a boolean, and each must be read back with
     * its matching getter.
     */
    public static final String USER_FIRSTFLAG = "sp_user_firstFlag";
    public static final String USER_STARTFLAG = "sp_user_startFlag";

    /**
     * Shared by every accessor, so all keys live in one file and clearAll wipes them together.
     */
    public static final String SP_FILE_NAME = "mm_shareper";


    /**
     * User phone
     */
    public static String getUserPhone(Context ctx) {
        // Defaults to null when no phone has been stored, so callers must handle absence.
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_PHONE, null);
    }

    /**
     * A null value removes the key under SharedPreferences editor rules, after which the getter
     * returns null again.
     */
    public static void setUserPhone(Context ctx, String userPhone) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_PHONE, userPhone)
                .commit();
    }

    /**
     * User name
     */
    public static String getUserName(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_NAME, null);
    }

    public static void setUserName(Context ctx, String userName) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_NAME, userName)
                .commit();
    }

    /**
     * Server url
     */
    public static String getServerUrl(Context ctx) {
        // AppUpdater appends "getversioninfo" to this value with no separator, so the stored URL
        // must end where that endpoint name attaches; null when unset.
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_SERVERURL, null);
    }

    /**
     * Takes effect for the next version check, since the value is read afresh on every request.
     */
    public static void setServerUrl(Context ctx, String serverUrl) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_SERVERURL, serverUrl)
                .commit();
    }

    /**
     * Latitude
     */
    public static String getLatitude(Context ctx) {
        // Coordinates are stored as strings, so this class does no rounding or parsing; null when
        // unset.
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_LATITUDE, null);
    }

    public static void setLatitude(Context ctx, String latitude) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_LATITUDE, latitude)
                .commit();
    }

    /**
     * Longitude
     */
    public static String getLongitude(Context ctx) {
        // Nothing here keeps the two coordinates in step, so one may be set without the other.
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_LONGITUDE, null);
    }

    public static void setLongitude(Context ctx, String longitude) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_LONGITUDE, longitude)
                .commit();
    }

    /**
     * ServerIp
     */
    public static String getServerIp(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_SERVERIP, null);
    }

    public static void setServerIp(Context ctx, String serverIp) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_SERVERIP, serverIp)
                .commit();
    }

    /**
     * ServerPort
     */
    public static Integer getServerPort(Context ctx) {
        // Returns a boxed int that is 0 when no port is stored, never null.
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getInt(USER_SERVERPORT, 0);
    }

    /**
     * The Integer is unboxed for putInt, so it must not be null.
     */
    public static void setServerPort(Context ctx, Integer serverport) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putInt(USER_SERVERPORT, serverport)
                .commit();
    }

    /**
     * DomainName
     */
    public static String getDomainName(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_DOMAINNAME, null);
    }

    public static void setDomainName(Context ctx, String domainName) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_DOMAINNAME, domainName)
                .commit();
    }

    /**
     * UrlPath
     */
    public static String getUrlPath(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(USER_URLPATH, null);
    }

    public static void setUrlPath(Context ctx, String urlPath) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putString(USER_URLPATH, urlPath)
                .commit();
    }

    /**
     * ResultTip1
     */
    public static Set<String> getResultTip1(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        // Returns null, not an empty set, when the key is absent.
        return preferences.getStringSet(USER_RESULTTIP1, null);
    }

    /**
     * Order and duplicates are not kept, because the value is a Set.
     */
    public static void setResultTip1(Context ctx, Set<String> resulttip) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putStringSet(USER_RESULTTIP1, resulttip)
                .commit();
    }

    /**
     * ResultTip2
     */
    public static Set<String> getResultTip2(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getStringSet(USER_RESULTTIP2, null);
    }

    /**
     * Each tip key is independent; setting one leaves the other three untouched.
     */
    public static void setResultTip2(Context ctx, Set<String> resulttip) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putStringSet(USER_RESULTTIP2, resulttip)
                .commit();
    }

    /**
     * ResultTip3
     */
    public static Set<String> getResultTip3(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getStringSet(USER_RESULTTIP3, null);
    }

    public static void setResultTip3(Context ctx, Set<String> resulttip) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putStringSet(USER_RESULTTIP3, resulttip)
                .commit();
    }

    /**
     * ResultTip4
     */
    public static Set<String> getResultTip4(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getStringSet(USER_RESULTTIP4, null);
    }

    public static void setResultTip4(Context ctx, Set<String> resulttip) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putStringSet(USER_RESULTTIP4, resulttip)
                .commit();
    }


    /**
     * FirstFlag
     */
    public static Integer getFirstFlag(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        // 0 until a value is stored; what other values mean is left to callers.
        return preferences.getInt(USER_FIRSTFLAG, 0);
    }

    public static void setFirstFlag(Context ctx, Integer firstFlag) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putInt(USER_FIRSTFLAG, firstFlag)
                .commit();
    }

    /**
     * StartFlag
     */
    public static boolean getStartFlag(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        // false until a value is stored.
        return preferences.getBoolean(USER_STARTFLAG, false);
    }

    public static void setStartFlag(Context ctx, boolean startFlag) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        preferences.edit().putBoolean(USER_STARTFLAG, startFlag)
                .commit();
    }

    /**
     * Removes every key in the file, including any not named by these constants, and returns
     * commit's result, true when the write reached storage.
     */
    public static boolean clearAll(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.edit().clear().commit();
    }
}
