/*
 * Writes log lines under one fixed tag.
 */
package com.wellanix.basemodule.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    /** Logs the arguments joined together at error level. */
    public static void e(Object... messages) {
        // Arguments are concatenated with no separator, so e("a", 1, null) logs "a1null", and a
        // call with no arguments logs an empty line.
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            sb.append(message);
        }
        Log.e(TAG, sb.toString());
    }

    /** Logs the message at assert level, which is always shown. */
    public static void a(Object message) {
        Log.println(Log.ASSERT, TAG, String.valueOf(message));
    }
}
