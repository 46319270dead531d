/*
 * Builds an ad's dislike dialog entirely in code. The constructor keeps the ad's filter words, and
 * onCreate lays out a title and one tappable row per word inside a scroll view. A tap forwards
 * that word to the listener set through setOnDislikeItemClick, then dismisses the dialog. The
 * listener is read at tap time, so it may be set any time before a row is tapped.
 */
package com.company.answerapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * The app's own "why don't you like this ad" dialog for express ads: one row per filter word of
 * the ad's DislikeInfo. Tapping a row reports that word to OnDislikeItemClick and closes the
 * dialog. The rows are built in code.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * May be null, in which case onCreate shows only the title.
     */
    private final List<FilterWord> mFilterWords;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        // dislikeInfo must be non-null; only its filter word list is kept.
        this.mFilterWords = dislikeInfo.getFilterWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Base spacing is 16dp in pixels, e.g. 32 px at density 2; row padding and the gap under
        // the title use half of it.
        int pad = dp(16);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("请选择不感兴趣的原因");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(0, 0, 0, pad / 2);
        list.addView(title);

        if (mFilterWords != null) {
            // word is final so each row's click handler captures its own filter word.
            for (final FilterWord word : mFilterWords) {
                TextView row = new TextView(context);
                row.setText(word.getName());
                row.setTextColor(Color.parseColor("#666666"));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setPadding(0, pad / 2, 0, pad / 2);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the tap still closes the dialog; it just reports
                        // nothing.
                        if (mOnDislikeItemClick != null) {
                            mOnDislikeItemClick.onItemClick(word);
                        }
                        dismiss();
                    }
                });
                list.addView(row);
            }
        }

        // The scroll view keeps a long list of reasons reachable on short screens.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    /**
     * Converts dp to pixels with the screen density and truncates; e.g. 16 at density 1.5 gives
     * 24.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.mOnDislikeItemClick = onDislikeItemClick;
    }

    /**
     * Kept for the personalised-ads prompt; the ad's DislikeInfo carries no such prompt here, so
     * the dialog shows no row for it.
     */
    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
