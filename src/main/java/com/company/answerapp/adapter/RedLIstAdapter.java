/*
 * Binds RedListBean rows with a title, a name and info text, and an image. getImageUrl is parsed
 * as an integer and handed to Glide, which loads it as an Android resource id, center-cropped and
 * then given rounded corners.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.answerapp.R;
import com.company.answerapp.bean.RedListBean;

public class RedLIstAdapter extends BaseQuickAdapter<RedListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    RedListBean item;

    public RedLIstAdapter(Context context,int layoutId) {
        super(layoutId);
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, RedListBean item) {
        this.item = item;
        ImageView image = helper.getView(R.id.image);
        TextView  title = helper.getView(R.id.title);
        TextView  titlename = helper.getView(R.id.titlename);
        TextView  titlenames = helper.getView(R.id.titlenames);
        title.setText(item.getName());
        titlename.setText(item.getRedName());
        titlenames.setText(item.getRedInfo());
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap; 10 is the
        // corner radius in pixels.
        RequestOptions options  = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(getContext())
                .load(Integer.valueOf(item.getImageUrl()))
                .apply(options)
                .into(image);
    }

}
