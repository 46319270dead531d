/*
 * Stand-in for the unserved BottomBarLayout library (com.chaychan.library): one tab of the bottom
 * bar. A TextView whose text (android:text in the layout) is the label and whose top compound
 * drawable (android:drawableTop, if the layout gives one) is the icon. Selected: accent-coloured
 * label and icon plus a coloured bar along the top edge; normal: grey label and icon, no bar.
 */
package com.chaychan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFF4511E;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean status;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        indicatorPaint.setColor(COLOR_SELECTED);
        setStatus(false);
    }

    /** Draws the item in its selected or normal state; called by BottomBarLayout. */
    void setStatus(boolean selected) {
        status = selected;
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        setTextColor(color);
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status) {
            float h = 3 * getResources().getDisplayMetrics().density;
            float inset = getWidth() / 4f;
            canvas.drawRect(inset, 0, getWidth() - inset, h, indicatorPaint);
        }
    }
}
