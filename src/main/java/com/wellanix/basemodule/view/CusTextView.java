/*
 * Shows one line of text as a marquee and, when given a list, rotates through it. scrollTxt(List)
 * resets the index and shows the first item. scrollTxt(String) displays one entry and, while
 * scrolling is on, posts a delayed handler message that advances and wraps the index and displays
 * the next entry. Window visibility turns scrolling on and restarts the rotation when the view is
 * shown, and turns it off when hidden.
 */
package com.wellanix.basemodule.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 *
 *      跑马灯文本，可按间隔轮播多条文本
 */
public class CusTextView extends AppCompatTextView {
    public CusTextView(Context context) {
        super(context);
    }

    public CusTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Delay in milliseconds between two list items. setDelayedTime changes it, and it is read only
     * when the next switch is scheduled, so a new value applies from the following switch.
     */
    private long defalutTime = 2000;
    private OnCusTextViewtListener listener;
    private int defaultAnimX = 100;
    private int defaultAnimTime = 200;
    /**
     * Gates rescheduling: once false, the next displayed item posts no further switch, so the
     * rotation stops after at most one more item.
     */
    private boolean isScroll = false;
    private List<String> txtArr;
    /**
     * 文本显示位置
     */
    public int position;

    public CusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this three-argument constructor slides the text in, from 100 px to the right back
        // to 0 over 200 ms; the other two constructors call super directly and skip it.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this,"translationX",defaultAnimX,0,0,0);
        oa.setDuration(defaultAnimTime);
        oa.start();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Becoming visible re-enables scrolling and restarts from the list's first item if there
        // is one, else redisplays the last single text; with nothing to show, scrolling stays off.
        if(visibility == VISIBLE){
            isScroll = true;
            if (txtArr != null && txtArr.size() > 0) {
                scrollTxt(txtArr);
            } else if (!TextUtils.isEmpty(txt)) {
                scrollTxt(txt);
            } else {
                isScroll = false;
            }
        } else {
            isScroll = false;
        }
    }

    public CusTextView scrollTxt(String txt){
        this.txt = txt;

        // A null text is shown as empty. Marquee only scrolls while the view is single-line and
        // selected, which is why selection and focus are set here.
        txt = TextUtils.isEmpty(txt)? "":txt;
        setText(txt);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setSelected(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Called for every text shown, with the index of that text in the list.
        if(listener != null){
            listener.onClick(this,position);
        }
        // Only list mode with scrolling on schedules the next switch; a text shown on its own
        // stays put.
        if(txtArr != null && txtArr.size() > 0  && isScroll){
            handler.sendEmptyMessageDelayed(EVENT_WHAT,defalutTime);
        }
        return this;
    }

    public CusTextView scrollTxt(List<String> txtArr) {
        this.txtArr = txtArr;

        // Drops any pending switch so restarting never runs two rotations at once, and a cleared
        // list is never read.
        handler.removeMessages(EVENT_WHAT);
        if (txtArr != null) {
            position = 0;
            if (!txtArr.isEmpty()) {
                scrollTxt(this.txtArr.get(position));
            }
        }
        return this;
    }


    public CusTextView setListener(OnCusTextViewtListener listener){
        this.listener = listener;
        return this;
    }

    public CusTextView setScroll(boolean isScroll){
        this.isScroll = isScroll;
        // Restarting through scrollTxt(List) resets position to 0 and reschedules with the new
        // flag.
        if (txtArr != null) {
            scrollTxt(txtArr);
        }
        return this;
    }

    /**
     *  设置切换时间（默认2s）
     */
    public CusTextView setDelayedTime(long time){
        this.defalutTime = time;
        invalidate();
        return this;
    }

    public interface OnCusTextViewtListener{
        /**
         * Invoked from scrollTxt(String) each time a text is displayed, not on a touch.
         */
        void onClick(View view,int position);
    }

    private String txt;
    private int EVENT_WHAT = 1;

    /**
     * Created without a Looper argument, so handleMessage runs on the thread that constructed the
     * view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == EVENT_WHAT){
                // Advances past the shown item, then wraps the index, e.g. with 3 items position 3
                // resets to 0.
                position += 1;
                int lastIndex = txtArr.size() - 1;
                if(position > lastIndex){
                    position = 0;
                }
                scrollTxt(txtArr.get(position));
            }
        }
    };
}
