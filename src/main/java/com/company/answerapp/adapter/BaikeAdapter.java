/*
 * Binds HomeBean.Res.AnSwerClass items to list rows built from the layout id the caller passes,
 * writing each item's name into tv_title.
 */
package com.company.answerapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.HomeBean;

/**
 * 百科列表
 */
public class BaikeAdapter extends BaseQuickAdapter<HomeBean.Res.AnSwerClass, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound item, not any particular
     * row's item.
     */
    HomeBean.Res.AnSwerClass item;

    public BaikeAdapter(Context context,int layoutId) {
        super(layoutId);
        this.mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Res.AnSwerClass item) {
        this.item = item;
        // Joining with an empty string turns the name into text, so a null name shows as the word
        // null instead of throwing.
        helper.setText(R.id.tv_title,""+item.getName());
    }
}
