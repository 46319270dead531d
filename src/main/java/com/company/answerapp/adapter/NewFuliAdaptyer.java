/*
 * Binds NewFuliBean.Res.ListInfo rows: tvfuli gets the item's name and Glide loads the value from
 * getLink into image.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.NewFuliBean;

/**
 * 新人福利
 */
public class NewFuliAdaptyer extends BaseQuickAdapter<NewFuliBean.Res.ListInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    NewFuliBean.Res.ListInfo item;

    public NewFuliAdaptyer(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFuliBean.Res.ListInfo item) {
        this.item = item;
       ImageView image = helper.getView(R.id.image);
       helper.setText(R.id.tvfuli,item.getName());
        // Glide is bound to the adapter's context from the base class, so the load is tied to that
        // context's lifecycle.
        Glide.with(getContext())
                .load(item.getLink())
                .into(image);
    }
}
