/*
 * Shows the daily challenge screen and drives its two actions. On every resume it posts to
 * challenge/data, fills the card, level, rank and reward labels, and stores the remaining tries,
 * card-claimed flag, card count and video key. It also restarts a per-second countdown from the
 * returned seconds. The stored fields gate the click handler: a tap either applies through
 * challenge/apply and opens the answering screen with the result, or claims a revival card. When
 * the config's review status is "1" the claim goes straight to challenge/get-card; otherwise it
 * registers a video click, loads and shows a reward video, and claims with the returned click key
 * once the reward is verified.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.BaomTzBean;
import com.company.answerapp.bean.PublicVideoBean;
import com.company.answerapp.bean.TiaoZhanInfoBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;

public class TiaozhanActivity extends BaseActivity {

    @BindView(R.id.navigation_bar)
    WhNavigationTopView navigationBar;
    @BindView(R.id.tv_fuhnum)
    TextView tvFuhnum;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_paim)
    TextView tvPaim;
    @BindView(R.id.tv_getzuan)
    TextView tvGetzuan;
    @BindView(R.id.btTiaozhan)
    Button btTiaozhan;
    @BindView(R.id.ll_bangdan)
    LinearLayout llBangdan;
    @BindView(R.id.ll_fhka)
    LinearLayout llFhka;
    @BindView(R.id.ll_sm)
    LinearLayout llSm;
    TiaoZhanInfoBean tiaoZhanInfoBean;
    BaomTzBean baomTzBean;
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded reward ad between the load and cache callbacks, and is cleared once the ad
     * is shown.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * 是否已进入下载中状态
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * videoKey, isGetFuhuo, cishu and fuhuoka are copied from the latest parsed challenge/data
     * response and stay null until one arrives; videoKey serves both as the video-click key and as
     * the apply click key.
     */
    String videoKey;
    String isGetFuhuo;
    CountDownTimerSupport mTimer;
    /**
     * App config read once in onCreate; the revival-card row checks its review status on every
     * tap.
     */
    AppBean appBean;
    /**
     * Response to the video-click request, whose click key is what the claim sends after a
     * verified reward; publiVideo loads the ad only after parsing it, so it is set before any
     * reward callback reads it.
     */
    PublicVideoBean publicVideoBean;
    String cishu;
    String fuhuoka;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tiaozhan);
        //创建TTAdNative对象,参数是上下文
        mTTAdNative = TTAdManagerHolder.get().createAdNative(JiaJiaApplication.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the annotated views in the window content, so it relies on the layout
        // from initView already being set; a missing required view makes the lookup throw.
        ButterKnife.bind(this);
        appBean = AppSessionEngine.getAppCofig();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_fhka, R.id.btTiaozhan, R.id.ll_bangdan, R.id.ll_sm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fhka:
                // isGetFuhuo holds "1" once today's revival card has been claimed. It is only
                // filled by a finished getInfo response, so the row does nothing until then.
                if (isGetFuhuo == null) {
                    break;
                }
                if (isGetFuhuo.equals("1")) {
                    Toast.makeText(this, "今日已领取", Toast.LENGTH_LONG).show();
                } else {
                    // Review status "1" skips the video and claims with an empty click key; any
                    // other value means watching a reward video first.
                    if (appBean.res.getVersion_review_status().equals("1")) {
                        getIsGetFuhuoCar("");
                    } else {
                        publiVideo();
                    }
                }
                break;
            case R.id.btTiaozhan:
                // An empty or "0" remaining count blocks starting the challenge. getInfo applies
                // the same test to grey out the button. Before a finished getInfo the button does
                // nothing.
                if (cishu == null) {
                    break;
                }
                if (cishu.equals("") || cishu.equals("0")) {
                    Toast.makeText(this, "今日次数已完请明天再来", Toast.LENGTH_LONG).show();
                } else {
                    baoming();
                }
                break;
            case R.id.ll_bangdan:
                startActivity(new Intent(this, PaihangTowActivity.class));
                break;
            case R.id.ll_sm:
                startActivity(new Intent(this, ShuoMingActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as after the answering screen or the ad
        // closes, so the counts, flags and countdown are reloaded each time.
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer reach this screen.
        if (mTimer != null) {
            mTimer.reset();
        }
        super.onDestroy();
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty body; all of this screen's state comes from the response.
        RequestManager.getInstance().publicPostMap(this, map, "challenge/data", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                // Any parse or field failure is swallowed, leaving the fields assigned before the
                // failing step and the rest from the previous load; for example a non-numeric
                // remain_time leaves the old countdown running, because parseLong throws before
                // initTime can reset it.
                try {
                    tiaoZhanInfoBean = GsonUtil.gson().fromJson(jsonBody, TiaoZhanInfoBean.class);
                    tvFuhnum.setText("复活卡：" + tiaoZhanInfoBean.getData().getCard());
                    tvToday.setText("今日闯关：" + tiaoZhanInfoBean.getData().getLevel() + "关");
                    tvPaim.setText(tiaoZhanInfoBean.getData().getRank());
                    tvGetzuan.setText(tiaoZhanInfoBean.getData().getReward());
                    isGetFuhuo = tiaoZhanInfoBean.getData().getIs_get_card();
                    fuhuoka = tiaoZhanInfoBean.getData().getCard();
                    videoKey = tiaoZhanInfoBean.getData().getGet_card_video_key();
                    cishu = tiaoZhanInfoBean.getData().getRemain_times();
                    // Greys the button when no tries remain; the click handler repeats the same
                    // test before applying.
                    if (cishu.equals("") || cishu.equals("0")) {
                        btTiaozhan.setBackgroundResource(R.drawable.bg_gray);
                    }
                    // Label shows total then remaining, e.g. 5 total with 2 left reads 开始挑战5/2.
                    btTiaozhan.setText("开始挑战" + tiaoZhanInfoBean.getData().getTotal_times() + "/" + tiaoZhanInfoBean.getData().getRemain_times());
                    // remain_time is a count of seconds that initTime scales to milliseconds.
                    initTime(Long.parseLong(tiaoZhanInfoBean.getData().getRemain_time()));
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(String code) {
            }
        });
    }

    // 激励视频广告
    private void publiVideo() {
        HashMap<String, String> map = new HashMap<>();
        // Registers the ad view with the server using the current video key before any ad is
        // requested.
        map.put("video_key", videoKey);
        RequestManager.getInstance().publicPostMap(this, map, "common/video-click", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    publicVideoBean = GsonUtil.gson().fromJson(jsonBody, PublicVideoBean.class);
                    // Loads a portrait reward video; showing it waits for the cache callback.
                    loadAd("YOUR_AD_CODE_ID", TTAdConstant.VERTICAL, 1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    private void getIsGetFuhuoCar(String click_key) {
        HashMap<String, String> map = new HashMap<>();
        // click_key is empty on the review path and is the video-click response's key on the ad
        // path.
        map.put("click_key", click_key);
        RequestManager.getInstance().publicPostMap(this, map, "challenge/get-card", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    // Reloads the challenge data so the card count and claimed flag reflect the
                    // claim.
                    getInfo();
                    Toast.makeText(getBaseContext(), "领取成功", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    private void baoming() {
        HashMap<String, String> map = new HashMap<>();
        // The apply request reuses the card video key from challenge/data as its click key.
        map.put("click_key", videoKey);
        RequestManager.getInstance().publicPostMap(this, map, "challenge/apply", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    // Logs the body with JSON escape sequences turned back into characters so it
                    // reads plainly.
                    LogUtils.a(StringEscapeUtils.unescapeJson(jsonBody));
                    baomTzBean = GsonUtil.gson().fromJson(jsonBody, BaomTzBean.class);
                    Intent intent = new Intent(getBaseContext(), TiaozhanDatiActivity.class);
                    // The answering screen receives the parsed apply result plus the card count,
                    // as a string from the last data load.
                    intent.putExtra("baomTzBean", baomTzBean);
                    intent.putExtra("fuhuoka", fuhuoka);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage() + e.toString());
                }
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    private void initTime(long addTime) {
        // Converts seconds to milliseconds and ticks once per second, e.g. 90 gives a 90,000 ms
        // countdown. The countdown of an earlier load is stopped first.
        if (mTimer != null) {
            mTimer.reset();
        }
        mTimer = new CountDownTimerSupport(addTime * 1000, 1000);
        mTimer.start();
        // The listener is attached right after start; each tick rewrites the remaining-time label.
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvEndtime.setText("比赛剩余时间：" + formatDuring(millisUntilFinished));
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
     * 毫秒转化为时分秒
     */
    public static String formatDuring(long mss) {
        // Splits milliseconds into units, but days are not part of the result, so only the hours
        // within the current day show; 90,061,000 ms is 1 day 1 h 1 min 1 s and gives "1 : 1 : 1
        // ".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return hours + " : " + minutes + " : " + seconds + "  ";
    }

    /**
     * Builds a reward-video slot for the given code id and orientation and starts an asynchronous
     * load; the ad is shown from the cache callback, and the reward callback claims the card.
     */
    private void loadAd(String codeId, int orientation, int rewardAmount) {
        AdSlot adSlot;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    //模板广告期望的大小
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation)//期望视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)  //广告位id
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation)//期望视频的播放方向
                    .build();
        }
        //调用loadRewardVideoAd加载广告，在其回调中展示广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // A failed load only logs, so no card is claimed and the row can be tapped again.
            @Override
            public void onError(int code, String message) {
                Log.e("TAG", "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept so the cache callback can show it; both listeners are attached here, before
                // showing.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("pppppppp", "关闭关闭");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.i("pppppppp", "播放完成了 啊 ");
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调，验证后领取复活卡
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.i("pppppppp", "播放完成了 啊====== ");
                        // Claims only on a verified reward; closing the ad or skipping without
                        // verification claims nothing.
                        if (rewardVerify) {
                            getIsGetFuhuoCar(publicVideoBean.res.getClick_key());
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Marks that a download for this ad has begun; onIdle clears it again.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            //视频广告缓存完成后展示广告
            @Override
            public void onRewardVideoCached() {
                // Showing and then clearing the field means a second cache callback for the same
                // load shows nothing.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(TiaozhanActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }
}
