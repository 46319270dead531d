/*
 * Fills one account-history row from a TixianInfoBean.Res.ResList, copying title, amount and time
 * into tv_title, tv_num and tv_time as given, with no formatting. convert overwrites all three
 * views on every bind, so a recycled row never shows an earlier entry's text.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.TixianInfoBean;

/**
 * 账户明细
 */
public class TixianAdaptyer extends BaseQuickAdapter<TixianInfoBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    TixianInfoBean.Res.ResList item;

    public TixianAdaptyer(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianInfoBean.Res.ResList item) {
        // Holds only the last bound entry.
        this.item = item;
        TextView title = helper.getView(R.id.tv_title);
        TextView num = helper.getView(R.id.tv_num);
        TextView time = helper.getView(R.id.tv_time);
        title.setText(item.getTitle());
        num.setText(item.getNum());
        time.setText(item.getTime());
    }
}
