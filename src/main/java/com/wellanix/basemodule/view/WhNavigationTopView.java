/*
 * Subclass of NavigationTopView whose constructors both end in the parent's two-argument one and
 * only then set the text colour to white, so the parent's own colour setup is overridden.
 */
package com.wellanix.basemodule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The second title bar: the same back arrow and title, in white for dark or image headers.
 */
public class WhNavigationTopView extends NavigationTopView {
    public WhNavigationTopView(Context context) {
        this(context, null);
    }

    public WhNavigationTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
    }
}
