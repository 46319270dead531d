/*
 * Adds a click callback that also carries a Bundle, alongside the plain View.OnClickListener one.
 */
package com.wellanix.basemodule.interfaces;

import android.os.Bundle;
import android.view.View;

/**
 * A click listener that can also receive a Bundle, as the bottom navigation bar does.
 */
public interface CusOnClickListener extends View.OnClickListener {
    void onClick(View v, Bundle bundle);
}
