/*
 * Draws a rounded countdown bar and drives it from one Runnable on a main-looper Handler. start
 * sets total and left and schedules the first tick. Each tick lowers left by one, then either
 * redraws and reschedules itself or, at zero, redraws and calls the listener. stop and detaching
 * from the window drop the pending tick. onDraw reads only total and left, so the bar always shows
 * the last tick.
 */
package com.company.answerapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 答题倒计时条。start(N) counts N seconds down on the main thread, one tick a second; the bar
 * shrinks with the time left and the seconds left are drawn as text over it. At zero the listener
 * hears onEnd once. stop() cancels without calling the listener.
 */
public class KeepCountdownView extends View {

    public interface OnCountdownEndListener {
        void onEnd();
    }

    /**
     * Uses the main looper, so ticks change left and call invalidate on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnCountdownEndListener listener;
    /**
     * total keeps the starting seconds as the bar's full length; left is what remains.
     */
    private int total;
    private int left;

    /**
     * Trace for start(3): after 1s left is 2 and the tick reschedules, and after 2s left is 1.
     * After 3s left is 0, the listener runs once and nothing is rescheduled.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            // The <= also ends start(0) or a negative start: after one second left is clamped to 0
            // and onEnd fires.
            if (left <= 0) {
                left = 0;
                invalidate();
                if (listener != null) {
                    listener.onEnd();
                }
            } else {
                invalidate();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public KeepCountdownView(Context context) {
        this(context, null);
    }

    public KeepCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        barPaint.setColor(Color.parseColor("#FF9800"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    /**
     * Starts again from seconds, cancelling a countdown that is still running.
     */
    public void start(int seconds) {
        // Removing first keeps only one tick chain alive; two chains would count down twice a
        // second.
        handler.removeCallbacks(tick);
        total = seconds;
        left = seconds;
        invalidate();
        // The first decrement comes a full second later, so the starting value shows for a whole
        // second.
        handler.postDelayed(tick, 1000);
    }

    /**
     * left is kept, so the bar freezes at its current length until start is called again.
     */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets a 24dp high bar instead of the whole parent.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With 24dp at density 3, which is 72 px: AT_MOST 50 gives 50, AT_MOST 200 gives 72, and
        // UNSPECIFIED gives 72.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int want = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(want, height) : want;
        }
        // Width follows getDefaultSize, so wrap_content takes the full width the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The corner radius is half the height, which gives fully round ends.
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // Bar width is w * left / total, e.g. 300 px wide with 2 of 3 seconds left is 200 px. At 0
        // seconds only the track is drawn.
        if (total > 0 && left > 0) {
            rect.set(0, 0, w * left / total, h);
            canvas.drawRoundRect(rect, r, r, barPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent + descent moves the baseline down to
        // center the text vertically.
        canvas.drawText(left + "s", w / 2, h / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending tick stops a detached view from counting on or calling onEnd.
        // Reattaching does not resume it; start must be called again.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
