/*
 * Shows one question's answer options as rows and marks the tapped one as right or wrong. The
 * caller passes the tapped position to setSelection, which stores it in index and redraws every
 * row. convert then gives that row white text over a right or wrong image, chosen by the option's
 * is_right flag, and resets every other row to the default color and bg_option background.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.TimuBean;

public class DatiAdapter extends BaseQuickAdapter<TimuBean.Res.PageInfo.Options, BaseViewHolder> {
    private Context mContext;
    private int index=-1;
    TimuBean.Res.PageInfo.Options item;


    public DatiAdapter(Context context,int layoutId) {
        super(layoutId);
        this.mContext=context;
    }
    TextView option;

    @Override
    protected void convert(BaseViewHolder helper, TimuBean.Res.PageInfo.Options item) {
        this.item = item;
      // option is a shared field reassigned on each bind, so it only refers to the row bound last.
      option = helper.getView(R.id.tv_tow);
      option.setText(item.getValue());
      // The row whose layout position equals index is restyled; every other row gets the layout's
      // look back. index starts at -1, so no row matches until setSelection is called.
      if (helper.getLayoutPosition() == index) {//判断点击的选项
          option.setTextColor(Color.parseColor("#FFFFFF"));
          // Only the exact string "1" counts as right; any other value gets the wrong image, and a
          // null is_right throws.
          if(item.getIs_right().equals("1")){
              option.setBackgroundResource(R.mipmap.icon_dui);
          }else {
              option.setBackgroundResource(R.mipmap.icon_cuo);
          }
      } else {
          option.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
          option.setBackgroundResource(R.drawable.bg_option);
      }

    }

    public void setSelection(int position) {
        index = position;
        // A full refresh is needed because the previously selected row must also be redrawn in the
        // default style.
        notifyDataSetChanged();
    }
}
