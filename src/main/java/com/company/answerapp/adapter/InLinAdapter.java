/*
 * Binds InLinBean.Res.ResList rows from a list given at construction, showing each row's time and
 * name and styling it by its status string. Status "1" uses the topnomal background and the label
 * 领取. Status "2" uses topnomals and the label 已领取. Status "0" uses topselect with darker text and
 * an empty label.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.InLinBean;

import java.util.List;

/**
 * 徒弟
 */
public class InLinAdapter extends BaseQuickAdapter<InLinBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    InLinBean.Res.ResList item;

    public InLinAdapter(Context context, int layoutId, List<InLinBean.Res.ResList> list) {
        super(layoutId, list);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, InLinBean.Res.ResList item) {
        this.item = item;
        TextView textView = helper.getView(R.id.tv_time);
        TextView textViewNum = helper.getView(R.id.tv_zuanshi);
        TextView textViewZhuang = helper.getView(R.id.tv_zhuantai);
        // tv_zuanshi receives getName, whatever its id suggests; the time is joined to an empty
        // string so a null shows as text.
        helper.setText(R.id.tv_time, "" + item.getTime()).setText(R.id.tv_zuanshi, item.getName());
        // Any status other than these three strings leaves the views styled as a recycled row last
        // set them, and a null status throws.
        if (item.getStatus().equals("1")) {
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topnomal);
            textViewNum.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textViewZhuang.setTextColor(Color.parseColor("#6199FF"));
            textViewZhuang.setText("领取");
        } else if (item.getStatus().equals("0")) {
            // Only this branch clears relliwu's selected state and leaves tv_zhuantai's color
            // untouched, since its text is emptied.
            helper.getView(R.id.relliwu).setSelected(false);
            textViewNum.setTextColor(Color.parseColor("#31559C"));
            textView.setTextColor(Color.parseColor("#181D38"));
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topselect);
            textViewZhuang.setText("");
        } else if (item.getStatus().equals("2")) {
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topnomals);
            textViewNum.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textViewZhuang.setTextColor(Color.parseColor("#999999"));
            textViewZhuang.setText("已领取");
        }
    }
}
