/*
 * Lists withdrawal options as single-choice cards that show an amount and points. replaceAll swaps
 * in new data and resets the selection to position 0. A tap stores the card's position in the
 * static lastPressIndex, reports it to the registered listener and redraws all rows, so only the
 * stored card's relliwu view is selected. showItemsBefore controls which rows take up space.
 * Because isShow starts false, every row stays collapsed to zero size until showItemsBefore(true,
 * n) is called.
 */
package com.company.answerapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.R;
import com.company.answerapp.bean.WithdrawInfo;

import java.util.ArrayList;

public class DialogTopAdapter extends RecyclerView.Adapter<DialogTopAdapter.BaseViewHolder> {
    /**
     * replaceAll clears this list and adds the caller's elements, so later changes to the caller's
     * list do not reach the adapter.
     */
    private ArrayList<WithdrawInfo.Res.ResInfo> dataList = new ArrayList<>();
    Context context;
    /**
     * Static, so one selection is shared by every instance of this adapter; 0 means the first card
     * counts as selected after each replaceAll.
     */
    public static int lastPressIndex = 0;
    private boolean isShow;
    public OnCheckedChangedListener listener;

    public void replaceAll(ArrayList<WithdrawInfo.Res.ResInfo> list) {

        dataList.clear();
        if (lastPressIndex != 0) {
            lastPressIndex = 0;
        }
        // A null or empty list leaves the adapter empty rather than throwing.
        if (null != list && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    int mPosition;
    /**
     * While isShow is true, only rows before mPosition are shown. Every other row collapses.
     */
    public void showItemsBefore(boolean isShow, int mPosition) {
        this.isShow = isShow;
        this.mPosition=mPosition;
        notifyDataSetChanged();
    }

    public DialogTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                // 1001 is the only type getItemViewType returns, so every row is an OneViewHolder
                // inflated from item_top.
                return new OneViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Data is bound before visibility is decided, so collapsed rows still carry their bean's
        // values.
        holder.setData(dataList.get(position));
        //只显示mPosition之前的item
        if (isShow && position < mPosition) {
            holder.setVisibility(true);
        } else {
            holder.setVisibility(false);
        }
        Log.i("zzzzzzzzzposition",""+position);
    }

    @Override
    public int getItemViewType(int position) {
        return 1001;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Base hook that does nothing; OneViewHolder overrides it to fill the card.
         */
        void setData(WithdrawInfo.Res.ResInfo bean) {

        }

        public void setVisibility(boolean isVisibility) {
            // Zeroing the row's RecyclerView layout params as well as setting GONE makes a hidden
            // row take no space. setLayoutParams at the end applies the new size in both cases.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }

    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView tv_money, tv_zuan;
        private ImageView img_isnew;
        private RelativeLayout relliwu;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_zuan = itemView.findViewById(R.id.tv_zuan);
            img_isnew = itemView.findViewById(R.id.img_isnew);
            relliwu = itemView.findViewById(R.id.relliwu);
            // Marks the card's root view as selected once; the per-row choice is shown on relliwu
            // instead.
            itemView.setSelected(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: with lastPressIndex 2, a tap on row 2 sets it to -1 and the next
                    // check puts back 2; a tap on row 5 sets 5. Either way it ends equal to the
                    // tapped position.
                    int position = getAdapterPosition();
                    if (lastPressIndex == position) {
                        //第二次点击
                        lastPressIndex = -1;
                    } else {
                        lastPressIndex = position;
                    }
                    if (lastPressIndex == -1) {
                        lastPressIndex = position;
                    }
                    // setOnCheckChangedListener must be called before any tap, since the listener
                    // is called here without a null check.
                    listener.onItemChecked(lastPressIndex);
                    // Redraws every row, so the old card's relliwu is deselected and the newly
                    // tapped one is selected.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void setData(WithdrawInfo.Res.ResInfo bean) {
            if (null != bean) {
                tv_money.setText(bean.getMoney() + "元");
                tv_zuan.setText(bean.getIntegral() + "");
                // Rows of type "new_hand" show img_isnew; every other row hides it.
                if (bean.getType().equals("new_hand")) {
                    img_isnew.setVisibility(View.VISIBLE);
                } else {
                    img_isnew.setVisibility(View.GONE);
                }
                // Compares the holder's current adapter position with the stored index, so the
                // selection is tied to a position, not to a bean.
                if (getAdapterPosition() == lastPressIndex) {
                    relliwu.setSelected(true);
                } else {
                    relliwu.setSelected(false);
                }
            }
        }
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(int position);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

}
