/*
 * init builds the SDK config from the app id and name and starts the SDK. It is guarded by sInit,
 * so later calls return at once. get just returns the SDK's manager and should be called only
 * after init.
 */
package com.company.answerapp.cofig;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once (init, from the application) and hands out its TTAdManager (get, used by
 * the screens to create ad loaders).
 */
public class TTAdManagerHolder {
    private static final String APP_ID = "YOUR_AD_APP_ID";
    private static final String APP_NAME = "AnswerApp";

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Being synchronized, together with the sInit check, means that concurrent first calls still
     * start the SDK only once.
     */
    public static synchronized void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(APP_NAME)
                .build());
        sInit = true;
    }
}
