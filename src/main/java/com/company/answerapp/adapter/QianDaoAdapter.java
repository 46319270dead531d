/*
 * Binds SingBean.Res.ResList rows as day cells that show a day and an amount. Cells whose is_sign
 * is "1" or "2" select the ztai view and use white text. Any other value deselects ztai and uses
 * darker text.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.SingBean;

public class QianDaoAdapter extends BaseQuickAdapter<SingBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    SingBean.Res.ResList item;

    public QianDaoAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingBean.Res.ResList item) {
        this.item = item;
        TextView tvday = helper.getView(R.id.tv_time);
        TextView tvnum = helper.getView(R.id.tv_zuanshi);
        ImageView imageView = helper.getView(R.id.imagezuanshi);
        ImageView imagesup = helper.getView(R.id.imagesup);
        // The day is joined to an empty string, so a number or a null becomes text; getNum goes to
        // tv_zuanshi unchanged.
        helper.setText(R.id.tv_time, "" + item.getDay()).setText(R.id.tv_zuanshi, item.getNum());
        // A null is_sign throws here. Both branches set ztai's selection and both text colors, so
        // a recycled cell never keeps the other state.
        if(item.getIs_sign().equals("2")||item.getIs_sign().equals("1")){
            helper.getView(R.id.ztai).setSelected(true);
            tvnum.setTextColor(Color.parseColor("#FFFFFF"));
            tvday.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            helper.getView(R.id.ztai).setSelected(false);
            tvnum.setTextColor(Color.parseColor("#31559C"));
            tvday.setTextColor(Color.parseColor("#181D38"));
        }

    }
}
