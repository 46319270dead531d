/*
 * Shows a vertical list loaded from the index/billboard endpoint and opens a tapped item's URL in
 * an app the user picks. onCreate sets the layout, binds views and installs the adapter, and only
 * then requests data, so the response callback finds an adapter to fill. The request sends an
 * empty parameter map. A failure leaves the list empty, since onError does nothing.
 */
package com.company.answerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseActivity;
import com.company.answerapp.R;
import com.company.answerapp.adapter.NewFuliAdaptyer;
import com.company.answerapp.bean.NewFuliBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

public class NewFuliAct extends BaseActivity {
    @BindView(R.id.recommend_gv)
    RecyclerView recommendGv;
    NewFuliBean newFuliBean;
    NewFuliAdaptyer newFuliAdaptyer;
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newfuli);
        // Binding must follow setContentView, since it looks the RecyclerView up in that layout.
        ButterKnife.bind(this);


        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendGv.setLayoutManager(layoutManager);
        newFuliAdaptyer=new NewFuliAdaptyer(NewFuliAct.this,R.layout.item_fuli);
        recommendGv.setAdapter(newFuliAdaptyer);
        newFuliAdaptyer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter is seen through wildcard types, so the item at the tapped position
                // is cast back to the list entry type.
                NewFuliBean.Res.ListInfo item= (NewFuliBean.Res.ListInfo) adapter.getData().get(position);
                bySearchOpen(NewFuliAct.this,item.getUrl());

            }
        });
        getNetData();

    }
    public void bySearchOpen(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Wrapping the VIEW intent in a chooser makes the system ask which app opens the URL
        // rather than using a default.
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    public  void getNetData(){
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap( this, map, "index/billboard", new RequestListener<String>() {
            @Override
            public void onComplete(String response) {
                newFuliBean = GsonUtil.getDefaultGson().fromJson(response, NewFuliBean.class);

                // setNewData replaces whatever the adapter held with the parsed list.
                newFuliAdaptyer.setNewData(newFuliBean.res.getList());


            }

            @Override
            public void onError(String exception) {


            }
        });
    }

}
