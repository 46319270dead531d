/*
 * Shows the signed-in user's profile tab. Each resume posts to user-center/info and fills in the
 * name, avatar, balances and level, and also remembers the WeChat binding for the settings screen.
 * Row taps go through onClick and open other screens, a support dialog or a web page. Dialogs are
 * filled by onView, the DialogViewListener callback, which picks its layout branch from
 * dialogType, so that field must be set just before each loading() call. Unless the review flag is
 * "1", a banner ad is loaded into the express container. A level-reward item starts a chain:
 * publiVideo gets a click key, loadAd plays a reward video, and a verified reward makes publiRed
 * claim the reward with that key.
 */
package com.company.answerapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.OnMultiClickListener;
import com.wellanix.basemodule.utils.ViewUtils;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.R;
import com.company.answerapp.activity.BindPhoneAct;
import com.company.answerapp.activity.ChangePhone;
import com.company.answerapp.activity.DuiHuanActivity;
import com.company.answerapp.activity.NewFuliAct;
import com.company.answerapp.activity.sett.KefuActivity;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.adapter.LeavAdapter;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.DtUserInfo;
import com.company.answerapp.bean.HomeBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.LeavlBean;
import com.company.answerapp.bean.PublicVideoBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.DislikeDialog;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

public class FragmentFive extends BaseFragement implements DialogView.DialogViewListener {


    /**
     * Fields marked ViewInject carry the id of the view they hold. initView reads several of them
     * right after setView, so they must be bound by then.
     */
    @ViewUtils.ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewUtils.ViewInject(R.id.imag_head)
    ImageView imagHead;
    @ViewUtils.ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewUtils.ViewInject(R.id.tv_naoli)
    TextView tvNaoli;
    @ViewUtils.ViewInject(R.id.tv_je)
    TextView tvJe;
    @ViewUtils.ViewInject(R.id.tv_dengji)
    TextView tv_dengji;
    @ViewUtils.ViewInject(R.id.ll_bindphone)
    LinearLayout llBindphone;
    @ViewUtils.ViewInject(R.id.ll_kefu)
    LinearLayout llKefu;
    @ViewUtils.ViewInject(R.id.ll_fankui)
    LinearLayout llFankui;
    @ViewUtils.ViewInject(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @ViewUtils.ViewInject(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @ViewUtils.ViewInject(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @ViewUtils.ViewInject(R.id.ll_tops)
    LinearLayout llTops;
    @ViewUtils.ViewInject(R.id.ll_topss)
    LinearLayout llTopss;
    @ViewUtils.ViewInject(R.id.linview)
    View linview;


    //等级弹窗
    LeavlBean leavlBean;
    /**
     * Views of the level dialog, looked up again in onView's level branch each time that dialog is
     * filled, so they always point at the latest dialog.
     */
    ZzHorizontalProgressBar levelProgress;
    ImageView img_head;
    TextView tv_name;
    TextView tv_ruhe;
    TextView tv_dengjis;
    TextView tv_proname;
    RecyclerView recommend_gvLeav;
    RecyclerView recommendGvQd;
    TextView ppSure;
    RecyclerView recommendGv;
    RecyclerView recommendGvRwu;
    /**
     * 1 selects the support dialog in onView. Any other value, including the 2 set by
     * showLevelDialog, falls into the level-dialog branch.
     */
    int dialogType;
    /**
     * Empty until getMain succeeds, then "0" when WeChat is not bound or the bound WeChat name
     * otherwise. It is passed to SettActivity as the "wx" extra.
     */
    String wxStr = "";
    @ViewUtils.ViewInject(R.id.img_sm)
    ImageView imgSm;
    /**
     * Null until the first user-center/info response is parsed, which is why the bind-phone tap
     * checks it first.
     */
    DtUserInfo myinfo;
    HomeBean homeBean;
    AppBean appBean;
    /**
     * Set on the first download-active callback of either ad and cleared when the reward ad's
     * download goes idle.
     */
    private boolean mHasShowDownloadActive = false;
    LeavAdapter leavAdapter;

    private TTAdNative mTTAdNative;
    @ViewUtils.ViewInject(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * The banner ad taken from the last successful load; the listeners are bound to it before it
     * is rendered.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Held only from load until the video is cached and shown, then cleared.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    //视频获取
    PublicVideoBean publicVideoBean;
    /**
     * Starts as the tapped level item's video key, which is sent to common/video-click. It is then
     * replaced by the returned click key, sent to common/draw-red, and emptied after a successful
     * claim.
     */
    String pulicVideoKey = "";
    /**
     * Red key of the tapped level item, sent with the click key when the reward is claimed, then
     * emptied.
     */
    String pulicRed = "";
    String pulicMoney = "";
    private long startTime = 0;
    String showVideo = "";
    String redType = "";
    String extraNum = "";
    @ViewUtils.ViewInject(R.id.ll_fuli)
    LinearLayout ll_fuli;
    /**
     * Picks the reward AdSlot variant in loadAd: true adds an accepted express view size.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates fragment_my; every view field used below depends on this running first.
        setView(R.layout.fragment_my, this, false);
        // App config read once here; onClick and onView later read agreement URLs and QQ group
        // data from it.
        appBean = AppSessionEngine.getAppCofig();
        //1为审核不显示
        if (appBean.res.getVersion_review_status().equals("1")) {
            llTops.setVisibility(View.GONE);
            llTopss.setVisibility(View.GONE);
            tv_dengji.setVisibility(View.GONE);
            ll_fuli.setVisibility(View.GONE);
            linview.setVisibility(View.GONE);
        }
        //审核完了显示
        else {
            initTTSDKConfig();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Every row uses this fragment as its listener, and onClick tells them apart by view id.
        // Rows hidden in review mode keep their listener but cannot be tapped while GONE.
        llKefu.setOnClickListener(this);
        llBindphone.setOnClickListener(this);
        llFankui.setOnClickListener(this);
        llXieyi.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llShezhi.setOnClickListener(this);
        ll_fuli.setOnClickListener(this);
        llTop.setOnClickListener(this);
        llTops.setOnClickListener(this);
        llTopss.setOnClickListener(this);
        tv_dengji.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile each time the tab comes back to the front, so changes made in
        // screens opened from here are shown on return.
        getMain();
    }

    public static FragmentFive newInstance() {
        return new FragmentFive();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case handles the row with the matching id; an unlisted id does nothing.
        switch (v.getId()) {
            case R.id.ll_bindphone:
                // Reads myinfo as filled in by getMain(), so the tap does nothing until that has
                // loaded. A bind_phone of "1" means a phone is bound, so the change-phone screen
                // receives the current number.
                if (myinfo == null) return;
                if (myinfo.getData().getBind_phone()
                            .equals("1")) {
                    intent = new Intent(this.getContext(), ChangePhone.class);
                    intent.putExtra("phone", myinfo.getData().getPhone());
                    this.startActivity(intent);
                } else {
                    this.startActivity(new Intent(this.getContext(), BindPhoneAct.class));
                }
                break;

            case R.id.ll_kefu:

                // Set before loading() so that onView fills the support layout instead of the
                // level layout.
                dialogType = 1;
                this.loading(R.layout.dialog_kefu, this)
                        .setOutsideClose(true)
                        .setGravity(Gravity.CENTER);
                break;
            case R.id.ll_fankui:
                this.startActivity(new Intent(this.getContext(), KefuActivity.class));
                break;

            case R.id.ll_xieyi:
                // Opens the user agreement URL from the app config through the application's
                // webView helper, with the given title.
                JiaJiaApplication.instance().webView("协议", appBean.res.getAgreement_user());
                break;
            case R.id.ll_yinsi:
                JiaJiaApplication.instance().webView("隐私政策", appBean.res.getAgreement_ys());
                break;
            case R.id.ll_shezhi:

                intent = new Intent(getContext(), SettActivity.class);
                // Hands the WeChat state from getMain to settings: "0" when unbound, the WeChat
                // name when bound, empty if the profile has not loaded yet.
                intent.putExtra("wx", wxStr);
                startActivity(intent);
                break;
            case R.id.tv_dengji:
                // The level label does not open a dialog here; it posts a HomeEvent on the default
                // EventBus for subscribers to handle.
                EventBus.getDefault().post(new HomeEvent("haha"));
                break;
            // Both exchange rows open the same DuiHuanActivity.
            case R.id.ll_tops:
                this.startActivity(new Intent(this.getContext(), DuiHuanActivity.class));
                break;
            case R.id.ll_topss:
                this.startActivity(new Intent(this.getContext(), DuiHuanActivity.class));
                break;
          case R.id.ll_fuli:
                this.startActivity(new Intent(this.getContext(), NewFuliAct.class));
                break;

        }


    }

    /**
     * Called from getLevel only after leavlBean has been parsed, because onView's level branch
     * reads it straight away.
     */
    private void showLevelDialog() {
        dialogType = 2;
        this.loading(R.layout.dialog_my, this)
                .setOutsideClose(true)
                .setGravity(Gravity.CENTER);
    }

    //我的信息1
    private void getMain() {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty parameter map; the user is identified by whatever RequestManager adds to
        // the request.
        RequestManager.getInstance().publicPostMap(getContext(), map, "user-center/info", new RequestListener<String>() {
            @Override
            public void onComplete(String json) {
                try {
                    // Any failure from parsing, a missing field or a failed equals call is caught
                    // below. Fields set before the failure stay updated and the rest keep their
                    // old text.
                    myinfo = GsonUtil.gson().fromJson(json, DtUserInfo.class);
                    tvName.setText(myinfo.getData().getNickname());
                    RequestOptions options = new RequestOptions().circleCrop();
                    Glide.with(getContext()).load(myinfo.getData().getAvatar()).apply(options).into(imagHead);
                    tvNaoli.setText("" + myinfo.getData().getAccount());
                    tvJe.setText(myinfo.getData().getAccount_money());
                    tv_dengji.setText("" + myinfo.getData().getLv());
                    // bind_wx "0" stores the marker "0"; any other value stores the WeChat name.
                    if (myinfo.getData().getBind_wx().equals("0")) {
                        wxStr = "0";
                    } else {
                        wxStr = myinfo.getData().getWx_name();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage() + e.toString());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //等级
    private void getLevel() {

        HashMap<String, String> map = new HashMap<>();
        // Fetches level data; the level dialog opens only if the response parses.
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/level", new RequestListener<String>() {
            @Override
            public void onComplete(String json) {
                try {
                    Log.d("=========", "阿大使大赛大");
                    leavlBean = GsonUtil.gson().fromJson(json, LeavlBean.class);
                    showLevelDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage() + e.toString());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onView(View view) {
        // dialogType 1 is the support dialog; everything else is treated as the level dialog.
        if (dialogType == 1) {
            TextView tv_qq;
            TextView tv_gzh;
            Button bt_lin;
            ImageView image_close;
            tv_qq = view.findViewById(R.id.tv_qq);
            tv_gzh = view.findViewById(R.id.tv_gzh);
            bt_lin = view.findViewById(R.id.bt_lin);
            image_close = view.findViewById(R.id.imageclose);
            // The QQ group number comes from the app config; the public account line is fixed
            // text.
            tv_qq.setText("QQ群：" + appBean.res.getQq_group());
            tv_gzh.setText("公众号：example_account");
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
            // Closes the dialog first and then tries to open QQ with the group key from the
            // config; on failure joinQQGroup shows a toast.
            bt_lin.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    cancelLoading();
                    joinQQGroup(appBean.res.qq_group_key);


                }
            });

        } else {
            img_head = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_ruhe = view.findViewById(R.id.tv_ruhe);
            tv_dengjis = view.findViewById(R.id.tv_dengji);
            tv_proname = view.findViewById(R.id.tv_proname);
            levelProgress = view.findViewById(R.id.pb);
            recommend_gvLeav = view.findViewById(R.id.recommend_gvLeav);
            ImageView immg_close = view.findViewById(R.id.immg_close);
            // Level rewards are laid out in a two-column grid.
            recommend_gvLeav.setLayoutManager(new GridLayoutManager(getContext(), 2));//创建布局管理
            recommend_gvLeav.setAdapter(leavAdapter);
            leavAdapter.setNewData(leavlBean.res.getList());
            // exp_scale is parsed as a fraction. For example, "0.456" becomes 45.6, and intValue
            // truncates it to 45, which is used for both the "45%" label and the progress bar. A
            // non-numeric value throws here.
            Double percent = Double.valueOf(leavlBean.res.getExp_scale()) * 100;
            tv_name.setText("" + leavlBean.res.getUser_nickname());
            tv_dengjis.setText("" + homeBean.res.getUser_lv());
            RequestOptions options = new RequestOptions().circleCrop();
            Glide.with(getContext()).load(homeBean.res.getUser_avatar()).apply(options).into(img_head);
            tv_proname.setText("" + percent.intValue() + "%");
            levelProgress.setProgress(percent.intValue());
            immg_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
            // Only items with status "1" start the reward chain; the item's keys and amounts are
            // copied into fields before publiVideo runs.
            leavAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    LeavlBean.Res.ResList item = (LeavlBean.Res.ResList) adapter.getData().get(position);
                    if (item.getStatus().equals("1")) {
                        pulicVideoKey = item.getVideo_key();
                        pulicRed = item.getRed_key();
                        redType = "5";
                        pulicMoney = item.getNum();
                        showVideo = item.getVideo_key();
                        extraNum = item.getExtra_num();
                        dialogType = 2;
                        // Starts the video-click request, which leads to the reward video and, if
                        // the reward is verified, to the claim.
                        publiVideo();
                    }
                }
            });

        }
    }


    //初始化广告
    private void initTTSDKConfig() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        // Requests a banner with an accepted size of 700 by 400 dp.
        loadExpressAd("YOUR_BANNER_CODE_ID", 700, 400);

    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clears any earlier banner so that only the new one can end up in the container.
        mExpressContainer.removeAllViews();
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty ad list shows nothing and keeps the previous mTTAd.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms between banner slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The interaction listener must be set before render(), because the rendered view
                // is only added to the container in onRenderSuccess.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }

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
                mExpressContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download listener is only attached to ads whose interaction type is a download.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom dialog needs at least one filter word. Without one, no dislike UI is set at
        // all and the method returns early.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // Picking any filter word removes the banner.
                    mExpressContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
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

    /****************
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // Builds a QQ open-SDK deep link with the group key appended to its fixed prefix.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // NEW_TASK lets the QQ app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app handles the link, startActivity throws; that case shows a toast and
        // returns false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(getContext(), "未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }
    //视频同一
    private void publiVideo() {
        // Sends the item's video key; the reply's click key replaces it and is what publiRed later
        // claims with.
        HashMap<String, String> map = new HashMap<>();
        map.put("video_key", pulicVideoKey);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/video-click", new RequestListener<String>() {
            @Override
            public void onComplete(String json) {
                // A parse failure is swallowed, so no video plays and nothing is shown to the
                // user.
                try {
                    publicVideoBean = GsonUtil.gson().fromJson(json, PublicVideoBean.class);
                    pulicVideoKey = publicVideoBean.res.getClick_key();
                    // Reward video in vertical orientation.
                    loadAd("YOUR_REWARD_CODE_ID", TTAdConstant.VERTICAL, 1);

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadAd(String codeId, int orientation, int rewardNum) {

        AdSlot adSlot = null;
        // Both slots request 3 coins with the same user ID and extra data; the express variant
        // only adds a 500 by 500 dp accepted view size.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        }

        // Load errors are only logged, so the tap seems to do nothing.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TAG", "onError: " + code + ", " + message);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept until onRewardVideoCached, which shows it and then clears it.
                mttRewardVideoAd = ad;
                // Of these callbacks, only onRewardVerify affects app state.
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

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.i("pppppppp", "播放完成了 啊====== ");

                        // Only a verified reward triggers the claim, using the click key currently
                        // in pulicVideoKey.
                        if (rewardVerify) {
                            publiRed();
                        }

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                });
                // The download callbacks only log progress and track the download-active flag.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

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

            @Override
            public void onRewardVideoCached() {
                // The null check combined with the reset below means a repeated cached callback
                // cannot show the same ad twice.
                if (mttRewardVideoAd != null) {
                    //在获取到广告后展示
                    //展示广告，并传入广告展示的场景
                    mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared after showing, so a repeat of the cached callback shows nothing.
                    mttRewardVideoAd = null;
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    //给予红包
    private void publiRed() {
        // Claims the reward with both keys. A response that never arrives or cannot be handled
        // leaves the keys in place and the dialog open.
        HashMap<String, String> map = new HashMap<>();
        map.put("click_key", pulicVideoKey);
        map.put("red_key", pulicRed);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/draw-red", new RequestListener<String>() {
            @Override
            public void onComplete(String json) {
                try {
                    // Clearing both keys means the next claim needs a new video-click round trip.
                    pulicVideoKey = "";
                    pulicRed = "";
                    // Closes the level dialog opened by showLevelDialog().
                    cancelLoading();
                    Toast.makeText(getContext(), "领奖成功", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
