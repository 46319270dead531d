/*
 * Binds RedListBean rows with only a title and an image. getImageUrl is parsed as an integer and
 * loaded by Glide as a resource id, with no crop or rounding.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.RedListBean;

public class RedLIstAdapters extends BaseQuickAdapter<RedListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    RedListBean item;
    public RedLIstAdapters(Context context,int layoutId) {
        super(layoutId);
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, RedListBean item) {
        this.item = item;
        ImageView image = helper.getView(R.id.image);
        TextView  title = helper.getView(R.id.title);
        title.setText(item.getName());
        Glide.with(getContext())
                .load(Integer.valueOf(item.getImageUrl()))
                .into(image);
    }

}
