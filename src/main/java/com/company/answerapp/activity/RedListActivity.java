/*
 * Shows a list of 35 generated group rows, each with a name and picture chosen at random, and any
 * tap on a row opens a reward dialog. onCreate also posts index/red-group and stores the keys and
 * numbers it returns in fields. When the dialog opens, onView loads a native express ad into it.
 * The dialog's two action views close it and load a reward video. A verified reward starts a chain
 * of two requests: publiVideo trades pulicVideoKey for a click_key, then publiRed sends that
 * click_key with pulicRed. The chain only has real keys if getMain's response arrived and parsed
 * before the reward is verified.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.RedLIstAdapters;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.GroupBean;
import com.company.answerapp.bean.PublicVideoBean;
import com.company.answerapp.bean.RedBean;
import com.company.answerapp.bean.RedListBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.DislikeDialog;
import com.company.answerapp.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Passed as the listener to loading(...) in loadingDialog, so onView below gets the dialog's root
 * view and wires up its widgets.
 */
public class RedListActivity extends BaseActivity implements DialogView.DialogViewListener {

    @BindView(R.id.navigation_bar)
    NavigationTopView navigationTopView;
    @BindView(R.id.recommend_Rd)
    RecyclerView recyclerView;
    /**
     * Created in initData with the item_reds row layout and given redListBeans as its data.
     */
    RedLIstAdapters redLIstAdapter;

    String name;
    /**
     * Filled once in initData with 35 generated rows; no other code in this class changes it.
     */
    List<RedListBean> redListBeans;
    /**
     * Drawable ids that getImage picks from. initData fills it before building any row, because
     * getImage calls nextInt(givenList.size()) and would throw on an empty list.
     */
    List<Integer> givenList;
    /**
     * Keeps the last parsed index/red-group response; getMain copies its res fields into the
     * strings below.
     */
    GroupBean groupBean;
    /**
     * Set together with pulicRed, extraNum and pulicMoney from the index/red-group response in
     * getMain; stays null until that response is parsed.
     */
    String pulicVideoKey;
    /**
     * red_key that publiRed sends next to the click_key; null until getMain's response is parsed.
     */
    String pulicRed;
    /**
     * Starts as an empty string so that a dialog opened before getMain's response shows the button
     * text with nothing in the gap, instead of the word "null".
     */
    String extraNum = "";
    String pulicMoney = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up navigation_bar and
        // recommend_Rd in it and fails if they are missing.
        setContentView(R.layout.activity_redinfo);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        navigationTopView.setTitle(name);
        // Needs recyclerView, which the bind call above has just filled.
        initData();


        // Made from the application context; initTTSDKConfig replaces it with one made from the
        // activity each time the dialog opens.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(JiaJiaApplication.getContext());
        // Asynchronous, so the key fields stay at their defaults until the response comes back.
        getMain();

    }

    /**
     * Builds the image pool, then the 35 rows, then attaches the adapter. Every row opens the same
     * dialog whatever its position.
     */
    private void initData() {

        givenList = new ArrayList<>();
        givenList.add(R.mipmap.timg_tow);
        givenList.add(R.mipmap.timg_one);
        givenList.add(R.mipmap.timg_three);
        givenList.add(R.mipmap.timg_four);
        givenList.add(R.mipmap.timghaha);
        givenList.add(R.mipmap.timgheihei);
        redListBeans = new ArrayList<>();
        // Each row gets its own random name and image; the two middle constructor arguments are
        // always empty strings.
        for (int i = 0; i < 35; i++) {
            redListBeans.add(new RedListBean(getName(), "", "", getImage()));
        }
        redLIstAdapter = new RedLIstAdapters(this, R.layout.item_reds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(redLIstAdapter);
        redLIstAdapter.setNewData(redListBeans);
        // The adapter and position are ignored, so all rows behave the same.
        redLIstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                loadingDialog();
            }
        });

    }

    //  图片随机生成
    private int getImage() {
        // A new Random on each call; with the six ids above, nextInt(6) gives an index from 0 to
        // 5.
        Random random = new Random();
        int index = random.nextInt(givenList.size());
        return givenList.get(index);
    }

    /**
     * Picks one of two comma-separated name lists, then a random entry from it.
     */
    private String getName() {

        // Math.random() * 10 truncates to 0–9, and halving gives yu from 0 to 4. Only it = 0 or 1
        // gives yu == 0, so the first list is used about 20% of the time.
        int it = (int) (Math.random() * 10);
        int yu = it / 2;
        String[] names;
        if (yu == 0) {
            names = "管理员,忆柳,之桃,慕青,问兰,尔岚,元香,初夏,笑霜晴,网友,代荷,博容,书蕾,村长,安易,群主,秋春,管理员,安国,紫南,依珊,妙竹,访烟,怜蕾".split(",");
        } else {
            names = "群主,忆柳,之桃,群主,问兰,尔岚,元香,初夏,笑霜晴,网友,代荷,客服,书蕾,村长,安易,管理员,秋春,王雪,群友,紫南,依珊,妙竹,学习,怜蕾".split(",");
        }
        // Math.random() is below 1, so rnum stays within 0..length-1. Both lists have 24 entries,
        // and a name that appears twice in a list is twice as likely to be picked.
        int rnum = (int) (Math.random() * names.length);
        return names[rnum];
    }

    //    弹窗
    private void loadingDialog() {
        // The dialog can't be closed by tapping outside it; only the close icon or the action
        // views dismiss it, through cancelLoading.
        loading(R.layout.dialog_zuanshi, this).setOutsideClose(false).setGravity(Gravity.CENTER);
    }

//    查询主题

    private void getMain() {
        // The request sends no parameters of its own.
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(this, map, "index/red-group",
                new RequestListener<String>() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            // Any exception here, such as malformed JSON or a null res, is caught
                            // and dropped. The fields then keep their earlier values.
                            groupBean = GsonUtil.gson().fromJson(result, GroupBean.class);
                            pulicVideoKey = groupBean.res.getVideo_key();
                            pulicRed = groupBean.res.getRed_key();
                            extraNum = groupBean.res.getExtra_num();
                            pulicMoney = groupBean.res.getNum();


                        } catch (Exception e) {

                        }
                    }

                    // Failures are ignored, so the keys stay at their defaults.
                    @Override
                    public void onError(String error) {
                    }
                });
    }


    /****************************   穿山甲       ****************************/
    /**
     * 是否为信息流模板广告
     */
    private boolean mIsExpress = false;

    /**
     * Shared by loadAd and loadExpressAd, so whichever instance was assigned last is the one used.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded reward ad only between onRewardVideoAdLoad and onRewardVideoCached, and is
     * cleared once the ad has been shown.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Taken from the dialog's view in onView; express ad views are placed in it and it is emptied
     * on load errors and dislikes.
     */
    FrameLayout mExpressContainer;
    /**
     * Holds the express ad most recently returned by loadExpressAd.
     */
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;

    /**
     * 是否有展示下载提示的Toast,避免重复
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Builds a reward-video slot and loads it. On load it attaches the interaction and download
     * listeners, and on cache it shows the ad.
     */
    private void loadAd(String codeId, int orientation, int reprice) {
        AdSlot adSlot;

        // The two slots differ only in the express view size, set when mIsExpress is true.
        if (mIsExpress) {//个性化模板广告需要传入期望广告view的宽、高，单位dp，
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")
                    .setMediaExtra("media_extra")
                    .setOrientation(orientation)
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币")//奖励的名称
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setMediaExtra("media_extra")
                    .setOrientation(orientation)
                    .build();
        }

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors are only logged; the user sees nothing and the load isn't retried.
                Log.e("TAG", "onError: " + i + ", " + s);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stored so that onRewardVideoCached can show the ad once it is ready.
                mttRewardVideoAd = ttRewardVideoAd;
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

                    @Override
                    public void onVideoComplete() {
                        Log.i("pppppppp", "播放完成了 啊 ");
                    }

                    @Override
                    public void onVideoError() {
                    }

                    // Only rewardVerify decides the payout; rewardAmount, rewardName and the error
                    // fields are not used.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.i("pppppppp", "播放完成了 啊====== ");
                        //发送奖励
                        if (rewardVerify) {
                            // Starts the two-request payout: video-click, then draw-red.
                            publiVideo();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Only logs download progress and sets the shared flag.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Sets the flag once; nothing else reads it in this class.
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
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The ad is shown only after it is cached. Setting the field to null afterwards
                // means a repeated cache callback can't show the same ad twice.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(RedListActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                }
            }

            // This overload does nothing; showing relies on the no-argument version above.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /*   获取一条视频*/
    private void publiVideo() {
        // The payout's first request: trades video_key for a click_key.
        HashMap<String, String> map = new HashMap<>();
        // If getMain hasn't filled pulicVideoKey yet, the map carries null for video_key.
        map.put("video_key", pulicVideoKey);
        RequestManager.getInstance().publicPostMap(this, map, "common/video-click",
                new RequestListener<String>() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            // The chain goes on to publiRed only when parsing and getClick_key
                            // don't throw; otherwise no reward is requested and nothing is shown.
                            PublicVideoBean publicVideoBean = GsonUtil.gson().fromJson(result, PublicVideoBean.class);
                            String clickKey = publicVideoBean.res.getClick_key();
                            publiRed(clickKey);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /*   获取红包*/
    private void publiRed(String clickKey) {
        // The second request needs both the click_key just returned and the red_key from getMain.
        HashMap<String, String> map = new HashMap<>();
        // Pairs the click_key just returned with the red_key from getMain.
        map.put("click_key", clickKey);
        map.put("red_key", pulicRed);
        RequestManager.getInstance().publicPostMap(this, map, "common/draw-red",
                new RequestListener<String>() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            // The result is parsed only to check that it reads as a RedBean; the
                            // toast follows whenever parsing doesn't throw, whatever the response
                            // says.
                            GsonUtil.gson().fromJson(result, RedBean.class);
                            ToastUtil.show(RedListActivity.this, "领奖成功");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }


    /**
     * Gets the inflated dialog root, finds its views, starts the express ad and sets text and
     * handlers.
     */
    @Override
    public void onView(View rootView) {
        TextView tv_type;
        TextView tv_money;
        TextView tv_must;
        LinearLayout ll_spin;
        Button submit;
        tv_type = rootView.findViewById(R.id.tv_type);
        tv_money = rootView.findViewById(R.id.tv_money);
        tv_must = rootView.findViewById(R.id.tv_must);
        ll_spin = rootView.findViewById(R.id.ll_spin);
        submit = rootView.findViewById(R.id.ppSuress);
        // Has to be assigned before initTTSDKConfig, because loadExpressAd calls removeAllViews on
        // it straight away.
        mExpressContainer = rootView.findViewById(R.id.express_container);
        initTTSDKConfig();

        ImageView closed;
        closed = rootView.findViewById(R.id.immg_close);
        // tv_must is hidden, so its empty click handler below can't be reached through the dialog.
        tv_must.setVisibility(View.GONE);
        tv_type.setText("交流群奖励");
        tv_money.setText("");
        // Shows extraNum from getMain, or nothing between the words if that hasn't arrived yet.
        submit.setText("额外增加" + extraNum + "知识点");
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; no ad is loaded.
                cancelLoading();
            }
        });
        tv_must.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        ll_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the reward ad is requested, so the ad opens over the
                // list.
                cancelLoading();
                loadAd("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL, 1);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLoading();
                // Same action as ll_spin: close the dialog, then load a vertical reward video.
                loadAd("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL, 1);
            }
        });


    }

    /*******************/
    //初始化穿山甲sdkSDK
    private void initTTSDKConfig() {
        // Replaces the instance made in onCreate with one tied to this activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // Asks for one express ad sized 300 by 340.
        loadExpressAd("YOUR_EXPRESS_AD_CODE_ID", 300, 340);
    }

    /**
     * 加载穿山甲广告
     */
    private void loadExpressAd(String mCodeId, int expressViewWidth, int expressViewHeight) {
        // Clears any ad view left from an earlier opening of the dialog.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();


        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Shows the SDK's error code and message as a toast and leaves the container
                // empty.
                ToastUtil.show(RedListActivity.this, "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty or null result is ignored, so the container stays empty.
                if (ads == null || ads.size() == 0) {
                    return;
                } else {
                    // Only the first ad is used, which matches setAdCount(1).
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    startTime = System.currentTimeMillis();
                    // render() finishes asynchronously; the view is added in onRenderSuccess from
                    // bindAdListener.
                    mTTAd.render();
                }

            }
        });
    }

    /**
     * Attaches the render, dislike and, for download-type ads, the download listeners before
     * render is called.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                // Replaces anything in the container with the rendered ad view.
                mExpressContainer.addView(view);
            }
        });        //dislike设置
        // false selects the SDK's default dislike popup.
        bindDislike(ad, false);
        // Only ads whose interaction type is download get the download listener below.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is set only when the ad has filter words; otherwise
     * no dislike handler is set at all. With false, the SDK's default popup is used.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Null or empty filter words would leave the custom dialog with nothing to offer, so
            // it isn't created.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //用户选择不喜欢原因后，移除广告展示
                        mExpressContainer.removeAllViews();
                    }
                });
                dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                    @Override
                    public void onClick(PersonalizationPrompt personalizationPrompt) {
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

}
