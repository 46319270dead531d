/*
 * Binds each Integer drawable resource ID to the image view of one grid cell through Glide, using
 * the context given at construction.
 */
package com.company.answerapp.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;

public class TieZhiAdapter extends BaseQuickAdapter <Integer, BaseViewHolder> {

    ImageView imageView;
    private Context mContext;

    public TieZhiAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The field is overwritten on every bind, so it only refers to the most recently bound
        // cell.
        imageView = helper.getView(R.id.image);
        Glide.with(mContext).load(item).into(imageView);
    }
}
