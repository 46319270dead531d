/*
 * Binds ShuoMingBean.Res.ListInfo rows, each showing a min-to-max range in tvJb and a count in
 * tv_num.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.ShuoMingBean;

public class OneShuoAdapter extends BaseQuickAdapter<ShuoMingBean.Res.ListInfo, BaseViewHolder> {
    private Context mContext;
    ShuoMingBean.Res.ListInfo item;

    public OneShuoAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ShuoMingBean.Res.ListInfo item) {
        this.item = item;
       TextView tvJb = helper.getView(R.id.tvJb);
       TextView num = helper.getView(R.id.tv_num);
       // The range is printed as min-max, so min 10 and max 50 give "10-50".
       tvJb.setText(item.getMin()+"-"+item.getMax());
        // Two leading spaces pad the count, so a count of 3 shows as "  3".
        num.setText("  "+item.getNum());
    }
}
