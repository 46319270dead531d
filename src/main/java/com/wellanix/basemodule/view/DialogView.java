/*
 * Builds a title-less dialog with a transparent window background in one of two forms: from a
 * layout resource, whose root is handed to a listener right after inflation, or as a message box
 * assembled in code. Sizes in the code-built box are given in dp and converted with the screen
 * density. The setters return the dialog, so calls can be chained before or after show.
 */
package com.wellanix.basemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog over a layout (its root goes to DialogViewListener.onView for binding) or a message
 * box built in code with the text, a cancel button and an OK button.
 */
public class DialogView extends Dialog {
    /**
     * Set only by the message constructor, so it stays null for layout dialogs; setOnlySure relies
     * on this.
     */
    private TextView cancelView;

    public interface DialogViewListener {
        void onView(View view);
    }

    public DialogView(Context context, int layout, DialogViewListener listener) {
        super(context);
        // Must come before setContentView, because the window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // Transparent so that only the layout's own background and shape are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (listener != null) {
            // setContentView places the layout inside the android.R.id.content frame, so the
            // frame's first child is the layout's root.
            listener.onView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
    }

    public DialogView(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // density converts dp to pixels: at density 2.0, the 260 dp minimum width becomes 520 px
        // and the 8 dp corners become 16 px.
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(background);
        box.setMinimumWidth((int) (260 * dp));
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER);
        box.addView(text);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, (int) (16 * dp), 0, 0);
        // Kept so that setOnlySure can hide it later.
        cancelView = button(context, "取消", dp);
        buttons.addView(cancelView);
        buttons.addView(button(context, "确定", dp));
        box.addView(buttons);
        setContentView(box);
    }

    private TextView button(Context context, String label, float dp) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#3F7FE0"));
        button.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only dismiss the dialog; neither has an action of its own.
                dismiss();
            }
        });
        return button;
    }

    /** Whether a tap outside the dialog closes it. */
    public DialogView setOutsideClose(boolean close) {
        setCanceledOnTouchOutside(close);
        return this;
    }

    /** Same as setOutsideClose. */
    public DialogView setOutside(boolean close) {
        return setOutsideClose(close);
    }

    public DialogView setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /** Message box only: keeps the OK button alone. */
    public DialogView setOnlySure() {
        // Does nothing for layout dialogs.
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }
}
