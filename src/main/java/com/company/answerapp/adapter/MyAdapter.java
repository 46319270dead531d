/*
 * Binds each String of the list to the tv_text view of the row layout given to the constructor.
 * convert runs once per bound row and sets only that text.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;

/**
 * A plain text list (one line per row, layout item_text). FragmentOne declares a field of this
 * type but never fills it.
 */
public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public MyAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // getView looks the view up in the row's holder, so the layout passed as layoutId must
        // contain tv_text.
        TextView text = helper.getView(R.id.tv_text);
        text.setText(item);
    }
}
