/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. Entry point. The local ads need no
 * set-up, so init and getAdManager both hand out the one TTAdManager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * The config is ignored here; the real init reads its app id.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
