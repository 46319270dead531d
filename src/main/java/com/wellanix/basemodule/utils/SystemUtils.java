/*
 * Toggles full-screen mode by adding or clearing the window's FLAG_FULLSCREEN, which hides the
 * status bar while it is set.
 */
package com.wellanix.basemodule.utils;

import android.app.Activity;
import android.view.WindowManager;

public class SystemUtils {
    /** true hides the status bar (full screen); false shows it again. */
    public static void setNoStatusBarFullMode(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
