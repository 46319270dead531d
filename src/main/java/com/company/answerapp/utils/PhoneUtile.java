/*
 * Reads two device values with static calls that need no runtime permission; neither value is
 * cached.
 */
package com.company.answerapp.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device values sent with every request (uuid, device_brand).
 */
public class PhoneUtile {

    /**
     * A device id that needs no permission: Settings.Secure.ANDROID_ID, or "" when it is not set.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null setting becomes an empty string, so the result is never null.
        return id == null ? "" : id;
    }

    /**
     * The device brand, Build.BRAND.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
