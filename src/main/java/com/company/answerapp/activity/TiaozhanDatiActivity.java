package com.company.answerapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.company.answerapp.bean.AnswerInfo;
import com.company.answerapp.bean.BaomTzBean;
import com.company.answerapp.bean.FuhuokaBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.JieguoTiaozhanBean;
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
 * 挑战答题. The first question comes in the "baomTzBean" extra (the challenge/apply reply). A tap
 * marks the option and posts challenge/answer; a right answer shows the level reached and the next
 * question. A wrong answer, or a timeout (posted as the answer ""), offers revival: a card
 * (challenge/resurrect type=card) or a reward video (common/video-click with
 * resurrect_video_key, then challenge/resurrect with the click_key). Giving up finishes, and
 * TiaozhanActivity reloads challenge/data when it resumes.
 */
public class TiaozhanDatiActivity extends BaseActivity {

    /**
     * How long the marked option stays on screen before the next question shows, in ms.
     */
    private static final long NEXT_DELAY = 1000;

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
    @BindView(R.id.tv_fuhnum)
    TextView tv_fuhnum;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.switch_buttontows)
    SwitchButton switchButtontow;

    DatiAdapter datiAdapter;
    BaomTzBean baomTzBean;
    JieguoTiaozhanBean jieguoTiaozhanBean;
    FuhuokaBean fuhuokaBean;
    PublicVideoBean publicVideoBean;
    String fuhuoka;
    String answerId;
    String videoKey;
    /**
     * Video revivals left in this run (resurrect_video_num); the offer hides the video when "0".
     */
    String videoNum;
    String clickKey;
    /**
     * True once the current question is answered or timed out, so a second tap sends nothing.
     */
    boolean isAnswer = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTNativeExpressAd mTTAd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tiaozhandati);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        baomTzBean = (BaomTzBean) getIntent().getSerializableExtra("baomTzBean");
        fuhuoka = getIntent().getStringExtra("fuhuoka");
        tv_fuhnum.setText("复活卡：" + fuhuoka);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendTm.setLayoutManager(manager);
        progressBar.setOnCountdownEndListener(new KeepCountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd() {
                // 超时：以空答案提交，服务端记为答错并给出复活视频
                if (!isAnswer) {
                    isAnswer = true;
                    toAnswer("");
                }
            }
        });
        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换界面
                startActivity(new Intent(TiaozhanDatiActivity.this, DuiHuanActivity.class));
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
        loadExpressAd("946972258", 700, 200);
        showTimu(baomTzBean.res.getAnswer_info());
    }

    @Override
    protected void onResume() {
        super.onResume();
        steSw();
    }

    @Override
    protected void onDestroy() {
        progressBar.stop();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void steSw() {
        if ("1".equals(AppSessionEngine.getDw())) {
            switchButtontow.setChecked(true);
        } else {
            switchButtontow.setChecked(false);
        }
    }

    /**
     * Shows one challenge question. AnswerInfo has PageInfo's keys, so a Gson round trip gives
     * DatiAdapter its option type.
     */
    private void showTimu(AnswerInfo answerInfo) {
        TimuBean.Res.PageInfo pageInfo = GsonUtil.getDefaultGson().fromJson(
                GsonUtil.getDefaultGson().toJson(answerInfo), TimuBean.Res.PageInfo.class);
        answerId = answerInfo.getAnswer_id();
        tvGuan.setText("第" + answerInfo.getLevel() + "关");
        tvContent.setText(answerInfo.getTitle());
        // A new adapter per question: DatiAdapter only restyles the chosen row, so reused rows
        // would keep the last question's mark.
        datiAdapter = new DatiAdapter(this, R.layout.item_dati);
        datiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isAnswer) {
                    return;
                }
                isAnswer = true;
                progressBar.stop();
                datiAdapter.setSelection(position);
                TimuBean.Res.PageInfo.Options bean = (TimuBean.Res.PageInfo.Options) adapter.getData().get(position);
                toAnswer(bean.getValue());
            }
        });
        recommendTm.setAdapter(datiAdapter);
        datiAdapter.setNewData(pageInfo.getOptions());
        isAnswer = false;
        progressBar.start(Integer.parseInt(answerInfo.getCountdown()));
    }

    /**
     * 提交挑战答案. result "1" is right: the level reached shows and, after NEXT_DELAY, the next
     * question. Anything else (a wrong answer, or "" after a timeout) leads to the revival offer.
     */
    private void toAnswer(String answer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answer_id", answerId);
        map.put("answer", answer);
        RequestManager.getInstance().publicPostMap(this, map, "challenge/answer", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    jieguoTiaozhanBean = GsonUtil.getDefaultGson().fromJson(jsonBody, JieguoTiaozhanBean.class);
                    final JieguoTiaozhanBean.DataDTO data = jieguoTiaozhanBean.getData();
                    if ("1".equals(data.getResult())) {
                        tvGuan.setText("第" + data.getLevel() + "关");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No next question means the run is over.
                                if (data.getAnswer_info() == null) {
                                    finish();
                                } else {
                                    showTimu(data.getAnswer_info());
                                }
                            }
                        }, NEXT_DELAY);
                    } else {
                        videoKey = data.getResurrect_video_key();
                        videoNum = data.getResurrect_video_num();
                        if (data.getResurrect_card_num() != null) {
                            fuhuoka = data.getResurrect_card_num();
                            tv_fuhnum.setText("复活卡：" + fuhuoka);
                        }
                        showFuhuo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    /**
     * 复活: a card while any are left, a reward video while the run allows one, or give up (ends
     * the run).
     */
    private void showFuhuo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("挑战失败")
                .setMessage("是否复活继续挑战？")
                .setCancelable(false)
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        if (toInt(videoNum, 1) > 0) {
            builder.setNeutralButton("看视频复活", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    publiVideo();
                }
            });
        }
        if (toInt(fuhuoka, 0) > 0) {
            builder.setPositiveButton("使用复活卡", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toFuhuo("card", null);
                }
            });
        }
        builder.show();
    }

    /**
     * The counts arrive as strings; a missing or odd one counts as def.
     */
    private int toInt(String num, int def) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * challenge/resurrect with type "card", or with the click_key of a watched video. The reply's
     * answer_info continues the run; a card use lowers the count shown in tv_fuhnum.
     */
    private void toFuhuo(final String type, String click_key) {
        HashMap<String, String> map = new HashMap<>();
        if (type != null) {
            map.put("type", type);
        }
        if (click_key != null) {
            map.put("click_key", click_key);
        }
        RequestManager.getInstance().publicPostMap(this, map, "challenge/resurrect", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    fuhuokaBean = GsonUtil.getDefaultGson().fromJson(jsonBody, FuhuokaBean.class);
                    if ("card".equals(type)) {
                        fuhuoka = "" + (toInt(fuhuoka, 0) - 1);
                        tv_fuhnum.setText("复活卡：" + fuhuoka);
                    }
                    showTimu(fuhuokaBean.res.getAnswer_info());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    // 激励视频广告
    private void publiVideo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_key", videoKey);
        RequestManager.getInstance().publicPostMap(this, map, "common/video-click", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    publicVideoBean = GsonUtil.getDefaultGson().fromJson(jsonBody, PublicVideoBean.class);
                    clickKey = publicVideoBean.res.getClick_key();
                    loadAd("946972257", TTAdConstant.VERTICAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("复活") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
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

                    //奖励验证回调，验证后复活
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (rewardVerify) {
                            toFuhuo(null, clickKey);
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
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(TiaozhanDatiActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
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
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codid)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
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
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                mTTAd.render();
            }
        });
    }
}
