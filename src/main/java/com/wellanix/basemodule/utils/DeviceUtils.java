/*
 * Derives a device id from build properties.
 */
package com.wellanix.basemodule.utils;

import android.os.Build;

import java.util.UUID;

public class DeviceUtils {
    /**
     * An id that stays the same for one device model and build, derived from the Build fields (no
     * permission needed).
     */
    public static String getUniqueID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes makes a name-based UUID from an MD5 hash, so the same concatenated
        // string always maps to the same id.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
