/*
 * Puts each String of the list into the row's tv_text as it stands, so the layout passed as
 * layoutId must contain that view.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;

/**
 * 挑战规则: one rule line per row.
 */
public class TowShuoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    String item;

    public TowShuoAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // item keeps only the most recently bound line.
        this.item = item;
        TextView text = helper.getView(R.id.tv_text);
        text.setText(item);
    }
}
