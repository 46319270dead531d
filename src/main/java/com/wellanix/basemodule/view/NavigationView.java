/*
 * Lays out a vertical view with a fragment container that takes all spare height and, under it, a
 * row of equal-width tabs. initView builds the tabs from parallel arrays and selects the first
 * one. changeBarStatus repaints every tab from the stored icons, colours and sizes, and
 * changeBarListener also reports the selection to the listener. The last selected position is kept
 * so that a size change can repaint the tabs.
 */
package com.wellanix.basemodule.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellanix.basemodule.interfaces.CusOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation built by NavigationBar: the fragment container (id main) above a row of tabs,
 * each an icon over a tip. Tapping a tab selects it and calls the listener with the tab view,
 * whose tag is its position.
 */
public class NavigationView extends LinearLayout {
    /** Id of the fragment container; BaseActivity.push replaces the fragment shown in it. */
    public static final int main = View.generateViewId();
    /**
     * Tip text size in sp for unselected tabs, and for the selected tab until selectedTxtSize
     * changes it.
     */
    private static final int TXT_SIZE = 12;
    private final LinearLayout bar;
    private final List<View> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private int[] imageIds;
    private int[] colorImageIds;
    private int txtColor;
    private int selectTxtColor;
    private int selectedTxtSize = TXT_SIZE;
    /**
     * The last position passed to changeBarStatus, whether or not a tab has that position.
     */
    private int current;
    private CusOnClickListener listener;

    public NavigationView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        container.setId(main);
        // Height 0 with weight 1 lets the container take whatever height the tab row leaves.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(activity);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one tab per tip. fromRes is the tab row's background (0 for none); the colours are
     * colour values. The first tab starts selected.
     */
    public View initView(int fromRes, int[] imageIds, int[] colorImageIds, String[] tips, int txtColor,
                         int selectTxtColor, CusOnClickListener onClickListener) {
        this.imageIds = imageIds;
        this.colorImageIds = colorImageIds;
        this.txtColor = txtColor;
        this.selectTxtColor = selectTxtColor;
        this.listener = onClickListener;
        if (fromRes != 0) {
            bar.setBackgroundResource(fromRes);
        }
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        // imageIds and colorImageIds are read at the same indices as tips, so each must have at
        // least as many entries as tips.
        for (int i = 0; i < tips.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            // The position tag lets one kind of click handler know which tab was tapped.
            item.setTag(i);
            ImageView icon = new ImageView(getContext());
            item.addView(icon);
            TextView text = new TextView(getContext());
            text.setText(tips[i]);
            item.addView(text);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes no bundle; code that calls changeBarListener directly can pass
                    // one.
                    changeBarListener((Integer) v.getTag(), null);
                }
            });
            // Width 0 and equal weight give every tab the same share of the row.
            bar.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items.add(item);
            icons.add(icon);
            texts.add(text);
        }
        changeBarStatus(0);
        return this;
    }

    /** Background resource of the whole view. */
    public void setBarResource(int res) {
        setBackgroundResource(res);
    }

    /** Background colour of the tab row. */
    public void setBgColor(int bgColor) {
        bar.setBackgroundColor(bgColor);
    }

    /** Text size (sp) of the selected tab's tip. */
    public void selectedTxtSize(int size) {
        selectedTxtSize = size;
        changeBarStatus(current);
    }

    /** Selects the tab and tells the listener, passing the bundle on. */
    public void changeBarListener(int position, Bundle bundle) {
        changeBarStatus(position);
        // A position past the last tab leaves no tab selected, and the listener is not called.
        if (listener != null && position < items.size()) {
            listener.onClick(items.get(position), bundle);
        }
    }

    /** Shows the tab at status as selected and the others as not. */
    public void changeBarStatus(int status) {
        current = status;
        for (int i = 0; i < items.size(); i++) {
            boolean selected = i == status;
            icons.get(i).setImageResource(selected ? colorImageIds[i] : imageIds[i]);
            texts.get(i).setTextColor(selected ? selectTxtColor : txtColor);
            // Sizes are applied in sp: with the default, every tip is 12 sp, and after
            // selectedTxtSize(14) the selected tip is 14 sp.
            texts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTxtSize : TXT_SIZE);
        }
    }
}
