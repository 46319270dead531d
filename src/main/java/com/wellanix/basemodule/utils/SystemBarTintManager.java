/*
 * Creates a hidden view as tall as the system status bar, adds it to the top of the window's decor
 * view, and lets callers show it and colour it.
 */
package com.wellanix.basemodule.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * For a translucent status bar (4.4): a coloured view the height of the status bar, laid over the
 * top of the window.
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The height comes from the platform's own status_bar_height dimension; if the lookup
        // finds no id, the view gets height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // TOP gravity pins the view to the top edge of the decor view.
        params.gravity = Gravity.TOP;
        statusBarView = new View(activity);
        statusBarView.setLayoutParams(params);
        // Stays hidden until setStatusBarTintEnabled(true) is called.
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }
}
