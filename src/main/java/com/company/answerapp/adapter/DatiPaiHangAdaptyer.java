/*
 * Fills leaderboard rows of PubBangdan entries with a nickname, a level and a circular avatar
 * loaded by Glide. The first three adapter positions show a medal picture in image_num and hide
 * the numeric rank in tv_num. Every later row hides the picture and prints its place instead.
 * Visibility is set in each branch, so a recycled row never keeps the other state from an earlier
 * position.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.PubBangdan;

/**
 * 答题排行
 */
public class DatiPaiHangAdaptyer extends BaseQuickAdapter<PubBangdan, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound entry.
     */
    PubBangdan item;
    public DatiPaiHangAdaptyer(Context context,int layout_id) {
        super(layout_id);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, PubBangdan item) {
        this.item = item;
       TextView paihangnum = helper.getView(R.id.tv_num);
       TextView name = helper.getView(R.id.tv_name);
       TextView level = helper.getView(R.id.tv_jinbi);
        ImageView headImage = helper.getView(R.id.tv_head);
        ImageView imagenum = helper.getView(R.id.image_num);
       name.setText(item.getNickname());
        level.setText(item.getLevel());
        // One circle-crop option set serves both the avatar and the medal pictures below, so the
        // medals are cropped to a circle too.
        RequestOptions myOption = new RequestOptions()
                .circleCrop();
        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(myOption)
                .into(headImage);
        // Uses the holder's current adapter position, so the medal follows the row's place in the
        // list, not the entry's data.
        if(helper.getAdapterPosition()==0){
            Glide.with(getContext())
                    .load(R.mipmap.icon_one)
                    .apply(myOption)
                    .into(imagenum);
            imagenum.setVisibility(View.VISIBLE);
            paihangnum.setVisibility(View.GONE);
        }else if(helper.getAdapterPosition()==1){
            Glide.with(getContext())
                    .load(R.mipmap.icon_btow)
                    .apply(myOption)
                    .into(imagenum);
            imagenum.setVisibility(View.VISIBLE);
            paihangnum.setVisibility(View.GONE);
        }else if(helper.getAdapterPosition()==2){
            Glide.with(getContext())
                    .load(R.mipmap.icon_bthree)
                    .apply(myOption)
                    .into(imagenum);
            imagenum.setVisibility(View.VISIBLE);
            paihangnum.setVisibility(View.GONE);
        }
        else {
            paihangnum.setVisibility(View.VISIBLE);
            imagenum.setVisibility(View.GONE);
            // Positions count from 0, so position 3 prints as "  4", with two leading spaces.
            paihangnum.setText("  "+(helper.getAdapterPosition()+1));
        }
    }
}
