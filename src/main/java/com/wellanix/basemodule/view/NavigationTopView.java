/*
 * Draws a fixed title bar in code: a back arrow at the left edge and a single-line title centred
 * in the bar, both in one shared text colour. The back arrow finishes whichever activity the
 * view's context belongs to. The title text is read from the android:text attribute of the layout
 * tag.
 */
package com.wellanix.basemodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back arrow on the left that finishes its activity and a centred title. The title
 * comes from android:text in the layout or from setTitle.
 */
public class NavigationTopView extends RelativeLayout {
    protected final TextView backView;
    protected final TextView titleView;

    public NavigationTopView(Context context) {
        this(context, null);
    }

    public NavigationTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        // At least 48 dp high, converted to pixels with the screen density.
        setMinimumHeight((int) (48 * dp));

        backView = new TextView(context);
        backView.setText("‹");
        backView.setTextSize(30);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding((int) (16 * dp), (int) (4 * dp), (int) (16 * dp), (int) (4 * dp));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper such as a theme wrapper, so base contexts
                // are unwrapped until an Activity or a non-wrapper is reached; if none is an
                // Activity, the click does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        // When the view is built in code, attrs is null, so the title starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        // Called last because it colours both views, which must exist by then.
        setTextColor(Color.parseColor("#333333"));
    }

    protected void setTextColor(int color) {
        backView.setTextColor(color);
        titleView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
