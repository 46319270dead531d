/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. Creates the ad loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new LocalAdNative(context);
    }

    /** The local ads need no permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
