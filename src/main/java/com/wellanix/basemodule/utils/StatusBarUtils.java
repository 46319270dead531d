/*
 * Sets the status bar colour in a way that depends on the Android version.
 */
package com.wellanix.basemodule.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtils {
    /** Colours the status bar: directly on 5.0+, through a tint view on 4.4. */
    public static void statusBarTintColor(Activity activity, int color) {
        // Below 4.4 neither branch runs, and the bar keeps its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 the bar is made translucent first, so the tint view laid under it shows
            // through.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }
}
