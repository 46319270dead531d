/*
 * Shows a challenge ranking: a header with the current user's circle-cropped avatar, rank,
 * nickname and level, and below it either the ranked list or an empty-state panel.
 * initView(Bundle) sets the layout and starts the challenge/rank request right away, while
 * onCreate binds the views after super.onCreate returns. The response callback writes to those
 * bound fields, so binding has to finish before a response arrives. A non-empty response rebuilds
 * the list adapter through the no-argument initView overload before loading the list.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.PaiHangAdaptyer;
import com.company.answerapp.bean.BangDanBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

public class PaihangTowActivity extends BaseActivity {
    @BindView(R.id.recommend_gvaa)
    RecyclerView recommendGv;
    @BindView(R.id.noDataCommL)
    LinearLayout noDataCommL;
    PaiHangAdaptyer paiHangAdapter;
    BangDanBean findData;
    @BindView(R.id.navigation_bar)
    WhNavigationTopView navigationBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_head)
    ImageView tvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    Object object=new Object();
    @BindView(R.id.commTipsTxt)
    TextView commTipsTxt;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_red);
        getNetData();


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(PaihangTowActivity.this, map, "challenge/rank", new RequestListener<String>() {
            @Override
            public void onComplete(String response) {
                findData = GsonUtil.getDefaultGson().fromJson(response, BangDanBean.class);
                // circleCrop makes Glide draw the avatar as a circle.
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(PaihangTowActivity.this).load(findData.res.getSelf().getAvatar()).apply(options).into(tvHead);
                tvNum.setText(findData.res.getSelf().getRank());
                tvName.setText(findData.res.getSelf().getNickname());
                tvJinbi.setText(findData.res.getSelf().getLevel());
                // An empty rank list shows the placeholder and leaves the list untouched.
                if (findData.res.getRank_list().size() == 0) {
                    noDataCommL.setVisibility(View.VISIBLE);
                } else {
                    // A fresh adapter is made on every non-empty response; paiHangAdapter is null
                    // until then.
                    initView();
                    noDataCommL.setVisibility(View.GONE);
                    paiHangAdapter.setNewData(findData.res.getRank_list());
                }
            }

            // Errors are ignored, so the header and list keep whatever they showed before.
            @Override
            public void onError(String exception) {

            }
        });
    }



    /**
     * Overloads the lifecycle initView with no arguments: it sets a vertical layout and a new
     * adapter on the list, replacing any earlier one.
     */
    private void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendGv.setLayoutManager(layoutManager);
        paiHangAdapter = new PaiHangAdaptyer(PaihangTowActivity.this, R.layout.item_bangdn);
        recommendGv.setAdapter(paiHangAdapter);
    }
}
