/*
 * Reads and writes strings in one private SharedPreferences file per app.
 */
package com.wellanix.basemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, one file named after the package.
 */
public class ShareParamUtils {
    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEdit(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static void putString(Context context, String key, String value) {
        // apply commits to memory at once and writes to disk in the background, so a read right
        // after the write sees the new value.
        getEdit(context).putString(key, value).apply();
    }

    /** Returns "" for a key that was never written. */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }
}
