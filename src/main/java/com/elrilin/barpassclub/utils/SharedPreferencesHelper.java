/*
 * Wraps one private preferences file by name. Each setter opens an editor, writes one key and
 * applies it; each getter reads a key, returning the caller's default when the key is absent.
 */
package com.elrilin.barpassclub.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in their own preferences file, apart from the session's "user" file, so
 * logging out does not clear them.
 */
public class SharedPreferencesHelper {

    /**
     * Every method opens this same file; changing the name would leave values already stored under
     * the old name unread.
     */
    private static final String PREF_NAME = "barpass_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
