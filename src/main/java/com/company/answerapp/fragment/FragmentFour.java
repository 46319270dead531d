/*
 * Shows five fixed red-packet group rows, the user's avatar and account from index/data, and a
 * countdown to the next local midnight. initView inflates the layout and starts the countdown.
 * processLogic wires the exchange and floating buttons and fills the list. onResume refetches the
 * header data each time the fragment resumes. The countdown timer belongs to the current view: it
 * is created in initView, reset in onDestroyView, and its tick callback writes the remaining time
 * into tv_num.
 */
package com.company.answerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ViewUtils;
import com.company.answerapp.R;
import com.company.answerapp.activity.DuiHuanActivity;
import com.company.answerapp.activity.RedListActivity;
import com.company.answerapp.adapter.RedLIstAdapter;
import com.company.answerapp.bean.HomeBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.RedListBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.rey.material.widget.FloatingActionButton;
import com.company.answerapp.utils.GsonUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

public class FragmentFour extends BaseFragement {
    @ViewUtils.ViewInject(R.id.recommend_Rd)
    RecyclerView recommendRd;
    @ViewUtils.ViewInject(R.id.fl_content)
    FloatingActionButton fl_content;
    /**
     * Built in initData and handed to the adapter with setNewData; item clicks read rows back
     * through adapter.getData() by position, so row order here is display order.
     */
    List<RedListBean> redListBeans;
    RedLIstAdapter redLIstAdapter;
    @ViewUtils.ViewInject(R.id.img_heads)
    ImageView imgHead;
    @ViewUtils.ViewInject(R.id.tv_hl)
    TextView tvHl;
    @ViewUtils.ViewInject(R.id.tv_num)
    TextView tv_num;
    @ViewUtils.ViewInject(R.id.tv_dh)
    TextView tvDh;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.fragment_redgrop,this,false);
        // Starts the countdown at the seconds left until midnight; for example, at 22:30:00 this
        // passes 5400.
        initTimes(getSecondsNextEarlyMorning());

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DuiHuanActivity.class));
            }
        });
        fl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts a HomeEvent carrying "guafen" on the default EventBus; what happens
                // next is up to its subscribers.
                EventBus.getDefault().post(new HomeEvent("guafen"));
            }
        });
        initData();
    }
    public static FragmentFour newInstance() {
        return new FragmentFour();
    }

    private void initData() {
        RedListBean redListBean = new RedListBean("好友群","[红包]","看视频领红包", R.mipmap.timg_one);
        RedListBean redListBean1 = new RedListBean("环球群","[红包]","我看视频领红包", R.mipmap.timg_tow);
        RedListBean redListBean2 = new RedListBean("我们一家人","[红包]","百万红包疯狂送", R.mipmap.timg_three);
        RedListBean redListBean3 = new RedListBean("交流群","[红包]","红包限时领取", R.mipmap.timg_four);
        RedListBean redListBean4 = new RedListBean("健康群","[红包]","看视频领红包", R.mipmap.tiezhi1);
        redListBeans = new ArrayList<>();
        redListBeans.add(redListBean);
        redListBeans.add(redListBean1);
        redListBeans.add(redListBean2);
        redListBeans.add(redListBean3);
        redListBeans.add(redListBean4);
        // The layout manager is set before the adapter, and the data is set after both, so the
        // list is fully configured when it first lays out.
        redLIstAdapter = new RedLIstAdapter(getContext(), R.layout.item_red);
        recommendRd.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendRd.setAdapter(redLIstAdapter);
        redLIstAdapter.setNewData(redListBeans);
        redLIstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the group name travels to RedListActivity, under the "name" extra; the text
                // and image of the row are not passed.
                RedListBean item = (RedListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), RedListActivity.class);
                intent.putExtra("name",item.getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the avatar and account refresh after returning from
        // DuiHuanActivity or RedListActivity.
        getHome();
    }

    /**
     * Posts an empty parameter map to index/data. Any exception from parsing or binding, such as a
     * missing res object, is caught and printed, and the old header stays. onError is empty, so a
     * failed request changes nothing on screen.
     */
    private void getHome() {
        HashMap<String, String> parameters = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), parameters, "index/data", new RequestListener<String>() {
            @Override
            public void onComplete(String requestEntity) {
                try {
                    HomeBean homeBean = GsonUtil.gson().fromJson(requestEntity, HomeBean.class);
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity")+homeBean.res.getRed_limit());
                    // circleCrop makes Glide draw the avatar as a circle in imgHead.
                    RequestOptions options = new RequestOptions().circleCrop();
                    Glide.with(getContext()).load(homeBean.res.getUser_avatar()).apply(options).into(imgHead);
                    tvHl.setText(" " + homeBean.res.getAccount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestEntity) {

            }
        });
    }

    //获取第二天零点时间
    public  Long getSecondsNextEarlyMorning() {
        // Moves the calendar one day ahead and zeroes hour, minute, second and millisecond, giving
        // the next midnight in the default time zone. The division by 1000 truncates, so at
        // 23:59:59.400 the 600 ms left become 0, and at 18:00:00.000 the result is 21600.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }
    /**
     * Null until initTimes runs; onDestroyView calls reset on it.
     */
    CountDownTimerSupport mTimers;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view starts its own countdown in initView, so the one of this view stops with it.
        mTimers.reset();
    }

    /**
     * Counts down seconds * 1000 ms with a 1000 ms interval. onFinish and onCancel are empty, so
     * when the count reaches zero the label keeps its last tick. A new count for the following day
     * only starts when initView runs again.
     */
    private void initTimes(long seconds) {
        mTimers = new CountDownTimerSupport(seconds * 1000, 1000);
        mTimers.start();
        mTimers.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millis) {
                // The timer passes the milliseconds still remaining, and they are formatted on
                // each tick.
                tv_num.setText(formatDuring(millis));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Splits milliseconds into hours within the day, minutes and seconds, with no zero padding.
     * For example, 3,723,000 ms gives "1 : 2 : 3". Because hours are taken modulo one day,
     * 90,000,000 ms shows "1 : 0 : 0".
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return hours + " : " + minutes + " : "
                + seconds ;
    }
}
