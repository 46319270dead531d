/*
 * Shows the stickers in a three-column grid and opens TieInfoActivity for the tapped cell.
 * onCreate builds the resource list and hands it to TieZhiAdapter, which loads each ID with Glide.
 * The click handler sends the position rather than the resource ID, so the detail screen must
 * rebuild the same list to resolve it.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseActivity;
import com.company.answerapp.R;

import java.util.ArrayList;
import java.util.List;

public class TieZhiActivity extends BaseActivity {
    TieZhiAdapter tieZhiAdapter;
    RecyclerView recommendGv;
    List<Integer> imageList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezhi);
        // This order must stay identical to TieInfoActivity.initImage, because the intent carries
        // only the index into it.
        imageList.add(R.mipmap.tiezhi1);
        imageList.add(R.mipmap.tiezhi2);
        imageList.add(R.mipmap.tiezhi3);
        imageList.add(R.mipmap.tiezhi4);
        imageList.add(R.mipmap.tiezhi5);
        imageList.add(R.mipmap.tiezhi6);
        imageList.add(R.mipmap.tiezhi8);
        imageList.add(R.mipmap.tiezhi9);
        imageList.add(R.mipmap.tiezhi10);
        imageList.add(R.mipmap.tiezhi11);
        imageList.add(R.mipmap.tiezhi12);
        recommendGv = findViewById(R.id.recommend_gv);
        tieZhiAdapter = new TieZhiAdapter(TieZhiActivity.this, R.layout.adapter_item);
        // The list never changes after this point, so item updates never resize the RecyclerView
        // itself.
        recommendGv.setHasFixedSize(true);
        recommendGv.setLayoutManager(new GridLayoutManager(TieZhiActivity.this, 3));
        recommendGv.setAdapter(tieZhiAdapter);
        // The adapter receives this list once the grid and layout manager are in place.
        tieZhiAdapter.setNewData(imageList);
        tieZhiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(TieZhiActivity.this, TieInfoActivity.class);
                Log.i("ppppppppppp", "" + imageList.get(i));
                // Tapping the seventh cell sends 6, which TieInfoActivity maps back to tiezhi8.
                intent.putExtra("image", i);
                startActivity(intent);
            }
        });
    }

}
