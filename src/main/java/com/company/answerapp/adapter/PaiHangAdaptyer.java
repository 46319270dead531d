/*
 * Binds BangDanBean.Res.ResList leaderboard rows with a nickname, a level and a circle-cropped
 * avatar loaded by Glide. The rank is shown in tv_num as a left-hand medal drawable for the first
 * three adapter positions and as a plain number from the fourth row on. mContext supplies the
 * resources that the medal drawables are loaded from.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.BangDanBean;

/**
 * 答题排行
 */
public class PaiHangAdaptyer extends BaseQuickAdapter<BangDanBean.Res.ResList, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    BangDanBean.Res.ResList item;

    public PaiHangAdaptyer(Context context,int layout_id) {
        super(layout_id);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BangDanBean.Res.ResList item) {
        this.item = item;
       TextView paihangnum = helper.getView(R.id.tv_num);
       TextView name = helper.getView(R.id.tv_name);
       TextView level = helper.getView(R.id.tv_jinbi);
        ImageView headImage = helper.getView(R.id.tv_head);
       name.setText(item.getNickname());
        level.setText(item.getLevel());
        // A new circle-crop option set is built on each bind and applies only to the avatar here.
        RequestOptions myOption = new RequestOptions()
                .circleCrop();
        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(myOption)
                .into(headImage);
        // Positions 0 to 2 get a medal drawable to the left of tv_num with 4 pixels of padding,
        // and no text.
        if(helper.getAdapterPosition()==0){
            // Each medal branch sets the drawable, its padding and empty text. The last branch
            // clears the drawable, so a recycled TextView never keeps another rank's medal.
            paihangnum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_one),null,null,null);
            paihangnum.setCompoundDrawablePadding(4);
            paihangnum.setText("");
        }else if(helper.getAdapterPosition()==1){
            paihangnum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btow),null,null,null);
            paihangnum.setCompoundDrawablePadding(4);
            paihangnum.setText("");
        }else if(helper.getAdapterPosition()==2){
            paihangnum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_bthree),null,null,null);
            paihangnum.setCompoundDrawablePadding(4);
            paihangnum.setText("");
        }
        else {
            // Positions count from 0, so the place shown is position + 1, with no medal.
            paihangnum.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            // Example: adapter position 9 shows "10", with no padding spaces.
            paihangnum.setText(""+(helper.getAdapterPosition()+1));
        }
    }
}
