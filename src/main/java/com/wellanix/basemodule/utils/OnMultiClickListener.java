/*
 * Debounces clicks for each listener instance and passes the accepted clicks to onMultiClick.
 */
package com.wellanix.basemodule.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming less than a second after the last accepted one.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    // Starts one interval back, so the first click always passes.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // With clicks at 1500, 2200 and 2600 ms, the second is ignored (700 < 1000) and the third
        // passes, because it is measured from 1500, not from 2200.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
