/*
 * Shows reward information in two lists. onCreate binds the views after super.onCreate, gives each
 * RecyclerView a vertical adapter, then posts challenge/reward-info. The response fills the first
 * adapter with res.list and the second with res.rule_list. The layout itself is set in initView.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.OneShuoAdapter;
import com.company.answerapp.adapter.TowShuoAdapter;
import com.company.answerapp.bean.ShuoMingBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

public class ShuoMingActivity extends BaseActivity {
    @BindView(R.id.navigation_bar)
    WhNavigationTopView navigationBar;
    @BindView(R.id.tvJb)
    TextView tvJb;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recommend_gvaa)
    RecyclerView recommendGvaa;
    @BindView(R.id.recommend_gvaass)
    RecyclerView recommendGvaass;
    OneShuoAdapter oneShuoAdapter;
    TowShuoAdapter towShuoAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shuoming);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // item_jiangli is the row layout for the first list, item_text for the second.
        oneShuoAdapter = new OneShuoAdapter(this, R.layout.item_jiangli);
        recommendGvaa.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recommendGvaa.setAdapter(oneShuoAdapter);

        towShuoAdapter = new TowShuoAdapter(this, R.layout.item_text);
        recommendGvaass.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recommendGvaass.setAdapter(towShuoAdapter);

       // Called after both adapters are attached, since the response callback writes into them.
       getRewardInfo();
    }


    private void getRewardInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The request sends no parameters of its own.
        RequestManager.getInstance().publicPostMap(this, map, "challenge/reward-info",
                new RequestListener<String>() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            ShuoMingBean shuoMingBean =
                                    GsonUtil.gson().fromJson(result, ShuoMingBean.class);
                            // Both lists are replaced in one go; if parsing or res throws, neither
                            // is updated and the exception is dropped.
                            oneShuoAdapter.setNewData(shuoMingBean.res.getList());
                            towShuoAdapter.setNewData(shuoMingBean.res.getRule_list());
                        } catch (Exception e) {

                        }
                    }

                    // Failures are ignored, leaving both lists as they were.
                    @Override
                    public void onError(String error) {
                    }
                });
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
