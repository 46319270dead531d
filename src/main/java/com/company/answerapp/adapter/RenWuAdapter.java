/*
 * Fills a daily-task row from one RenWuBean.Res.ResList: name, description, progress, num and a
 * status label. The row layout given to the constructor must hold tv_name, tv_desc, tv_times,
 * tv_num and tv_status. convert rewrites every view on each bind, so a recycled row keeps no stale
 * text. Statuses are compared as "1".equals(...), so a null status gets the last label.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.RenWuBean;

/**
 * 每日任务
 */
public class RenWuAdapter extends BaseQuickAdapter<RenWuBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    RenWuBean.Res.ResList item;

    public RenWuAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RenWuBean.Res.ResList item) {
        // item keeps only the most recently bound row, not the row at any given position.
        this.item = item;
        TextView name = helper.getView(R.id.tv_name);
        TextView desc = helper.getView(R.id.tv_desc);
        TextView times = helper.getView(R.id.tv_times);
        TextView num = helper.getView(R.id.tv_num);
        TextView status = helper.getView(R.id.tv_status);
        name.setText(item.getName());
        desc.setText(item.getDesc());
        // Progress as done/max, for example "1/3".
        times.setText(item.getTimes_this() + "/" + item.getTimes_max());
        num.setText(item.getNum());
        // Status "1" can be claimed, "2" is done, anything else still has to be done. The tap
        // itself is handled by FragmentOne's item listener.
        if ("1".equals(item.getStatus())) {
            status.setText("领取");
        } else if ("2".equals(item.getStatus())) {
            status.setText("已完成");
        } else {
            status.setText("去完成");
        }
    }
}
