/*
 * Drives one quiz screen for both subclasses. onCreate binds the views and wires the countdown,
 * the exchange link and the music switch, then starts the bottom ad load and the header request. A
 * subclass calls showOptions for each question: answered goes false and progressBar starts, and
 * the first tap or countdown end sets answered back to true and calls onAnswer or onTimeout once.
 * publiVideo stores clickKey from the server before the reward ad loads, so onReward can read it.
 * handler is shared with subclasses for delayed next-question posts and is emptied in onDestroy.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.DatiAdapter;
import com.company.answerapp.bean.HomeBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.PublicVideoBean;
import com.company.answerapp.bean.TimuBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.company.answerapp.view.KeepCountdownView;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * What the level quiz (DatiActivity) and the challenge run (TiaozhanDatiActivity) share: the
 * header (avatar, balance and stamina from index/data), the options of one question timed by progressBar, the exchange entry, the music switch,
 * the bottom express ad, and the reward video (common/video-click, then the ad) that pays for
 * stamina or a revival.
 */
public abstract class BaseDatiActivity extends BaseActivity {

    /**
     * How long the marked option stays on screen before the next question shows, in ms.
     */
    static final long NEXT_DELAY = 1000;

    // Hides BaseActivity.navigationBar, which has another type.
    @BindView(R.id.navigation_bar)
    WhNavigationTopView navigationBar;
    @BindView(R.id.img_heads)
    ImageView imgHeads;
    @BindView(R.id.tv_hl)
    TextView tvHl;
    @BindView(R.id.tv_dh)
    TextView tvDh;
    @BindView(R.id.tv_tili)
    TextView tvTili;
    @BindView(R.id.tv_guan)
    TextView tvGuan;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recommend_tm)
    RecyclerView recommendTm;
    @BindView(R.id.progressBars)
    KeepCountdownView progressBar;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.switch_buttontows)
    SwitchButton switchButtontow;

    /**
     * Replaced by a fresh adapter in every showOptions call; the tap listener marks the option
     * through it.
     */
    DatiAdapter datiAdapter;
    PublicVideoBean publicVideoBean;
    /**
     * Set from the question on screen in showOptions; subclasses send it with the answer so the
     * reply refers to that question.
     */
    String answerId;
    /**
     * Subclasses set it from a server reply before they call publiVideo, which posts it as
     * video_key.
     */
    String videoKey;
    /**
     * Written when common/video-click replies, before the reward ad is even requested, so it is in
     * place when onReward runs.
     */
    String clickKey;
    /**
     * True once the current question is answered or timed out, so a second tap sends nothing.
     */
    boolean answered = true;
    /**
     * Runs the delayed next-question steps on the main thread, where views may be touched;
     * onDestroy drops whatever is still queued.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in initView and used by both the banner load and the reward video load.
     */
    private TTAdNative mTTAdNative;
    /**
     * Kept only from load until the cached callback, which shows the video once and then clears
     * it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * The bottom banner; a newer load replaces it.
     */
    private TTNativeExpressAd mTTAd;

    /** The screen's layout. */
    protected abstract int layoutId();

    /** A tap on an option, with its value. */
    protected abstract void onAnswer(String answer);

    /** The time ran out before a tap. */
    protected abstract void onTimeout();

    /** The reward video was watched; clickKey holds its click_key. */
    protected abstract void onReward();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(layoutId());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate; ButterKnife binds the runtime class, so a subclass's
        // @BindView fields are set here as well as these.
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendTm.setLayoutManager(manager);
        progressBar.setOnCountdownEndListener(new KeepCountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd() {
                // A tap has already set answered and stopped the bar, so if the end still arrives
                // the check skips onTimeout and each question gets one outcome.
                if (!answered) {
                    answered = true;
                    onTimeout();
                }
            }
        });
        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换界面
                startActivity(new Intent(BaseDatiActivity.this, DuiHuanActivity.class));
            }
        });
        switchButtontow.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Background music, as in SettActivity: "1" on, "0" off.
                if (isChecked) {
                    AppSessionEngine.setDw("1");
                    EventBus.getDefault().post(new HomeEvent("aa"));
                } else {
                    AppSessionEngine.setDw("0");
                    EventBus.getDefault().post(new HomeEvent("bb"));
                }
            }
        });
        // Asks for a 700 by 200 dp template banner; it shows only when rendering succeeds.
        loadExpressAd("946972258", 700, 200);
        // Fills the header once; subclasses later overwrite balance and stamina from their own
        // replies.
        getHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored setting on every resume, so a change made on another screen shows here
        // when the user returns.
        syncSwitch();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown and clearing the queue keeps a late timeout or a pending
        // next-question runnable from touching views or sending requests after the screen is gone.
        progressBar.stop();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fills the header with the user's avatar, balance and stamina from index/data, as the home
     * and red-group tabs fill theirs.
     */
    private void getHome() {
        // Posts an empty form; the reply's res carries the avatar, the account balance and
        // power_now.
        RequestManager.getInstance().publicPostMap(this, new HashMap<String, String>(), "index/data", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    HomeBean homeBean = GsonUtil.gson().fromJson(jsonBody, HomeBean.class);
                    RequestOptions options = new RequestOptions().circleCrop();
                    Glide.with(BaseDatiActivity.this).load(homeBean.res.getUser_avatar()).apply(options).into(imgHeads);
                    tvHl.setText(" " + homeBean.res.getAccount());
                    // The maximum comes from the stored app config, so this needs the config
                    // loaded at launch; power_now 3 with power_max 10 shows 体力值：3/10.
                    tvTili.setText("体力值：" + homeBean.res.getPower_now() + "/" + AppSessionEngine.getAppCofig().res.getPower_max());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private void syncSwitch() {
        // Anything other than "1", null included, leaves the switch off.
        if ("1".equals(AppSessionEngine.getDw())) {
            switchButtontow.setChecked(true);
        } else {
            switchButtontow.setChecked(false);
        }
    }

    /**
     * Shows the question's title and options and starts its countdown. A tap marks the option
     * (right or wrong by is_right) and hands its value to onAnswer.
     */
    void showOptions(TimuBean.Res.PageInfo pageInfo) {
        // Stored before the options show, so the answer sent after a tap carries this question's
        // id.
        answerId = pageInfo.getAnswer_id();
        tvContent.setText(pageInfo.getTitle());
        // A new adapter per question, so no option starts marked.
        datiAdapter = new DatiAdapter(this, R.layout.item_dati);
        datiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps once the question has an outcome, including after a timeout and
                // while the next question is still loading.
                if (answered) {
                    return;
                }
                answered = true;
                // Stopping the bar first means the countdown end that may follow finds answered
                // true and does not report a timeout.
                progressBar.stop();
                datiAdapter.setSelection(position);
                // getData holds the options given to setNewData below, so position indexes the
                // tapped option.
                TimuBean.Res.PageInfo.Options bean = (TimuBean.Res.PageInfo.Options) adapter.getData().get(position);
                onAnswer(bean.getValue());
            }
        });
        recommendTm.setAdapter(datiAdapter);
        // The options list is handed over as given; its order is the order on screen.
        datiAdapter.setNewData(pageInfo.getOptions());
        // answered turns false only after the new options are in place and just before the timer
        // starts, so the question can be answered only while it is fully shown.
        answered = false;
        // The reply gives countdown as a string; "15" is parsed to 15 and passed to the bar as is.
        progressBar.start(Integer.parseInt(pageInfo.getCountdown()));
    }

    // 激励视频广告: video-click for videoKey, then the reward video; onReward once it is watched.
    void publiVideo(final String rewardName) {
        // video_key is the key the server gave for this offer, held in videoKey.
        HashMap<String, String> map = new HashMap<>();
        map.put("video_key", videoKey);
        RequestManager.getInstance().publicPostMap(this, map, "common/video-click", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    // The reply's res.click_key proves the click; it is kept for the later reward
                    // claim.
                    publicVideoBean = GsonUtil.getDefaultGson().fromJson(jsonBody, PublicVideoBean.class);
                    clickKey = publicVideoBean.res.getClick_key();
                    // The reward video is requested only after clickKey is stored; a failed parse
                    // never loads it.
                    loadAd("946972257", rewardName, TTAdConstant.VERTICAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private void loadAd(String codeId, String rewardName, int orientation) {
        // One unit of the caller's reward name, shown by the ad as what the viewer earns.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only logged; onReward is not called, so nothing is paid.
                Log.e("TAG", "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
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
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调，验证后领取奖励
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward calls onReward; closing or skipping without
                        // verification pays nothing.
                        if (rewardVerify) {
                            onReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            //视频广告缓存完成后展示广告
            @Override
            public void onRewardVideoCached() {
                // Shows the video as soon as it is cached, then drops the reference so a repeated
                // cached callback cannot show it twice.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(BaseDatiActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * 底部模板广告: the rendered view goes into mExpressContainer.
     */
    private void loadExpressAd(String codid, int width, int height) {
        // Clears any earlier banner so a failed load leaves the area empty, not stale.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codid)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container stays empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty ad list leaves mTTAd as it was and shows nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Removes any older view first, so the container holds one banner.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                // Rendering is asynchronous; the view reaches the screen only through
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }
}
