/*
 * Binds LeavlBean.Res.ResList rows that show a name, a description and a level, then styles each
 * row from its status string.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.LeavlBean;

/**
 * 等级徒弟
 */
public class LeavAdapter extends BaseQuickAdapter<LeavlBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    LeavlBean.Res.ResList item;

    public LeavAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, LeavlBean.Res.ResList item) {
        this.item = item;
       // The view ids don't match their contents: tv_time holds the name and tv_zuanshi the
       // description.
       TextView Name =  helper.getView(R.id.tv_time);
       TextView Desc = helper.getView(R.id.tv_zuanshi);
       TextView Status = helper.getView(R.id.tv_lqu);
        TextView Level = helper.getView(R.id.tex_lv);
        Name.setText(item.getName());
        Desc.setText(item.getDesc());
        // The level goes to tex_lv exactly as getLv returns it.
        Level.setText(item.getLv());
        // Status "1", "0" and "2" each pick a background and text colors. Only "1" shows tv_lqu;
        // "0" and "2" hide it. A null status throws.
        if(item.getStatus().equals("1")){
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topnomal);
            Name.setTextColor(Color.parseColor("#FFFFFF"));
            Desc.setTextColor(Color.parseColor("#FFFFFF"));
            Status.setVisibility(View.VISIBLE);
        }else if(item.getStatus().equals("0")){
            // Only status "0" pairs topselect with the darker name and description colors.
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topselect);
            Name.setTextColor(Color.parseColor("#181D38"));
            Desc.setTextColor(Color.parseColor("#31559C"));
            Status.setVisibility(View.GONE);
        }else if(item.getStatus().equals("2")){
            helper.getView(R.id.relliwu).setBackgroundResource(R.drawable.topnomals);
            Name.setTextColor(Color.parseColor("#FFFFFF"));
            Desc.setTextColor(Color.parseColor("#FFFFFF"));
            Status.setVisibility(View.GONE);
        }
    }
}
