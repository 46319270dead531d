/*
 * Runs the home tab: each resume posts to index/data and fills the avatar, balance, stamina, stage
 * and limited-red views, while taps open other screens, post bus events or fetch an online,
 * sign-in, task or level list from the server. Most fetched lists and claims pass first through
 * the ad dialog of loadingPublic, whose close button calls openDialog, and onView then fills the
 * loaded layout according to the shared dialogType field. Choosing a reward copies its keys and
 * amounts into shared fields that the reward dialog displays and the draw-red requests send. A
 * claim either posts the red key at once, or registers a video click, plays a reward video and
 * claims once the ad SDK verifies the reward. Two countdowns run alongside, one to local midnight
 * and one for the limited red, and onDestroy resets them and leaves the event bus.
 */
package com.company.answerapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.utils.ViewUtils;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.R;
import com.company.answerapp.activity.BaikeActivity;
import com.company.answerapp.activity.DatiActivity;
import com.company.answerapp.activity.DuiHuanActivity;
import com.company.answerapp.activity.NewFuliAct;
import com.company.answerapp.activity.PaihangActivity;
import com.company.answerapp.activity.TiaozhanActivity;
import com.company.answerapp.adapter.InLinAdapter;
import com.company.answerapp.adapter.LeavAdapter;
import com.company.answerapp.adapter.MyAdapter;
import com.company.answerapp.adapter.QianDaoAdapter;
import com.company.answerapp.adapter.RenWuAdapter;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.HomeBean;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.HomeEventss;
import com.company.answerapp.bean.InLinBean;
import com.company.answerapp.bean.LeavlBean;
import com.company.answerapp.bean.PublicVideoBean;
import com.company.answerapp.bean.RedBean;
import com.company.answerapp.bean.RenWuBean;
import com.company.answerapp.bean.SingBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.DislikeDialog;
import com.rey.material.widget.FloatingActionButton;
import com.company.answerapp.utils.GsonUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab. Reward dialogs open through loadingPublic, which shows an ad dialog first. This class
 * is the listener for the dialogs openDialog loads, and onView fills them by dialogType.
 */
public class FragmentOne extends BaseFragement implements DialogView.DialogViewListener {
    /**
     * Latest index/data response. It stays null until the first getHome succeeds, which is why the
     * limited-red tap, the encyclopedia tap and the level dialog check it before reading it.
     */
    HomeBean homeBean;
    LeavlBean leavlBean;
    @ViewUtils.ViewInject(R.id.img_liwu)
    ImageView imgLiwu;
    @ViewUtils.ViewInject(R.id.img_jb)
    ImageView imgJb;
    @ViewUtils.ViewInject(R.id.img_heads)
    ImageView imgHead;
    @ViewUtils.ViewInject(R.id.tv_nali)
    TextView tvNali;
    @ViewUtils.ViewInject(R.id.tv_hl)
    TextView tvHl;
    @ViewUtils.ViewInject(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @ViewUtils.ViewInject(R.id.tv_ceshi)
    TextView tvCeshi;
    @ViewUtils.ViewInject(R.id.tv_num)
    TextView tv_num;
    @ViewUtils.ViewInject(R.id.tv_gk)
    TextView tvGk;
    @ViewUtils.ViewInject(R.id.fl_content)
    FloatingActionButton fl_content;
    @ViewUtils.ViewInject(R.id.ll_zhu)
    LinearLayout ll_zhu;
    @ViewUtils.ViewInject(R.id.rl_qiandao)
    RelativeLayout rlQiandao;
    @ViewUtils.ViewInject(R.id.rl_richang)
    RelativeLayout rlRichang;
    @ViewUtils.ViewInject(R.id.rl_zaixian)
    RelativeLayout rlZaixian;
    @ViewUtils.ViewInject(R.id.rl_naoli)
    RelativeLayout rlNaoli;
    RecyclerView recommendGv;
    RecyclerView recommendGvQd;
    RecyclerView recommendGvRwu;
    RecyclerView recommend_gvLeav;
    MyAdapter myAdapter;
    QianDaoAdapter qianDaoAdapter;
    RenWuAdapter renWuAdapter;
    LeavAdapter leavAdapter;
    TextView tv_name;
    TextView tv_ruhe;
    TextView tv_dengji;
    TextView tv_proname;
    ImageView img_head;
    SingBean singBean;
    RenWuBean renWuBean;
    TextView tv_must;
    TextView tvTime1, tvTime2, tvTime3, tvTime4, tvTime5, tvTime6, tvTime7;
    TextView tvZuan1, tvZuan2, tvZuan3, tvZuan4, tvZuan5, tvZuan6, tvZuan7;
    ZzHorizontalProgressBar levelProgress;
    Button btLeav;
    @ViewUtils.ViewInject(R.id.tv_dh)
    TextView tvDh;
    String showVideo = "";
    @ViewUtils.ViewInject(R.id.ll_chuanguan)
    LinearLayout llChuanguan;
    @ViewUtils.ViewInject(R.id.ll_tiaozhan)
    LinearLayout llTiaozhan;
    @ViewUtils.ViewInject(R.id.ll_baike)
    LinearLayout llBaike;
    @ViewUtils.ViewInject(R.id.ll_zhuanpan)
    LinearLayout llZhuanpan;
    @ViewUtils.ViewInject(R.id.llonew)
    LinearLayout llonew;
    @ViewUtils.ViewInject(R.id.img_gif)
    ImageView img_gif;
    @ViewUtils.ViewInject(R.id.tv_gif)
    TextView tv_gif;
    InLinAdapter inLinAdapter;
    TextView tvInlinTime;
    /**
     * Chooses which layout openDialog loads and how onView fills it: 1 online, 2 reward claim, 3
     * sign-in, 4 tasks, 5 level, and 9 sends the ad dialog's close to the ranking screen. One
     * field serves every dialog, so it must be set just before loadingPublic or openDialog, and
     * the next tap overwrites it.
     */
    int dialogType;
    TextView tv_money, tv_type;
    LinearLayout ll_spin;
    Button ppSureQd;
    Button ppSuress;
    /**
     * Session config read once in initView; this class uses its review status, its stamina maximum
     * in the header and its webview address for the lottery entry.
     */
    AppBean appBean;
    InLinBean inLinBean;
    PublicVideoBean publicVideoBean;
    /**
     * Limited-red countdown made by initTime; it stays null until index/data reports a red whose
     * countdown is not "0".
     */
    CountDownTimerSupport mTimer;
    /**
     * Midnight countdown made once by initTimes from initListeners; onDestroy resets it.
     */
    CountDownTimerSupport mTimers;
    List<InLinBean.Res.ResList> inLinList = new ArrayList<>();
    RedBean redBean;
    // 红包类型
    String redType = "";
    /**
     * Extra amount printed on the video button of the reward dialog; it is only displayed and is
     * never sent in a request here.
     */
    String extraNum = "";
    /**
     * Starts as the video key of the chosen reward. publiVideo replaces it with the click key from
     * common/video-click, and publiRed then sends it as click_key. An empty value hides the
     * watch-video row of the reward dialog, and both draw-red handlers empty it after a successful
     * claim.
     */
    String pulicVideoKey = "";
    /**
     * Red key of the chosen reward, sent as red_key by publiRed and publiReds and emptied by both
     * after success.
     */
    String pulicRed = "";
    /**
     * Base amount shown in the reward dialog's message; it is display text only.
     */
    String pulicMoney = "";
    String chongzhi = "";
    /**
     * These three lists are refilled each time the sign-in dialog opens, so that index i holds the
     * frame, day label and amount label of the i-th day and the fill loop in onView can address
     * all three by one index.
     */
    List<FrameLayout> fragList = new ArrayList<>();
    List<TextView> tiMeList = new ArrayList<>();
    List<TextView> zuanShiList = new ArrayList<>();
    FrameLayout frameLayout1;
    FrameLayout frameLayout2;
    FrameLayout frameLayout3;
    FrameLayout frameLayout4;
    FrameLayout frameLayout5;
    FrameLayout frameLayout6;
    FrameLayout frameLayout7;
    Handler handler;

    private static final int LIST_ITEM_COUNT = 3;
    private static final int AD_POSITION = 3;
    /**
     * Created in processLogic and made again on every initTTSDKConfig call; loadAd and
     * loadExpressAd use whichever instance was made last.
     */
    private TTAdNative mTTAdNative;
    /**
     * 是否请求模板广告
     */
    private boolean mIsExpress = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.fragment_main, this, false);
        initListeners();
        appBean = AppSessionEngine.getAppCofig();
        // Registered here and unregistered in onDestroy; while registered, onMessageEvent receives
        // HomeEventss posts on the main thread.
        EventBus.getDefault().register(this);

        // The status is compared with equals, so appBean.res and its review status must be
        // non-null here. When it is "1", the exchange, gold, gift, lottery, online, daily,
        // sign-in, limited-red and two layout blocks are removed, so those tiles cannot be tapped,
        // and the share hint gets a fixed text. The lottery entry uses INVISIBLE and keeps its
        // space; the rest use GONE.
        if (appBean.res.getVersion_review_status().equals("1")) {
            tvDh.setVisibility(View.GONE);
            imgJb.setVisibility(View.GONE);
            imgLiwu.setVisibility(View.GONE);
            llZhuanpan.setVisibility(View.INVISIBLE);
            rlZaixian.setVisibility(View.GONE);
            rlRichang.setVisibility(View.GONE);
            rlQiandao.setVisibility(View.GONE);
            rlNaoli.setVisibility(View.GONE);
            ll_zhu.setVisibility(View.GONE);
            llonew.setVisibility(View.GONE);
            tvFenxiang.setText("知识点系统自动兑换体力");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeEventss homeEvent) {
        // Only a HomeEventss whose message is "111" reacts: it reloads the level list through
        // getLevel, which opens the ad dialog and then the level dialog just like a tap on the
        // gift image. Any other message is ignored.
        if (homeEvent.message.equals("111")) {
            getLevel();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This ad instance serves until the first dialog with a banner calls initTTSDKConfig and
        // replaces it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(JiaJiaApplication.getContext());
    }

    public static FragmentOne newInstance() {
        return new FragmentOne();
    }

    /**
     * Sends the clicks of every tile to onClick, creates the task and level adapters that onView
     * reuses for each opening, and starts the midnight countdown. It runs once from initView, so
     * mTimers exists before onDestroy resets it.
     */
    private void initListeners() {
        rlZaixian.setOnClickListener(this);
        imgJb.setOnClickListener(this);
        rlNaoli.setOnClickListener(this);
        rlQiandao.setOnClickListener(this);
        rlRichang.setOnClickListener(this);
        imgLiwu.setOnClickListener(this);
        llBaike.setOnClickListener(this);
        llTiaozhan.setOnClickListener(this);
        llChuanguan.setOnClickListener(this);
        fl_content.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        llZhuanpan.setOnClickListener(this);

        qianDaoAdapter = new QianDaoAdapter(getContext(), R.layout.item_inlins);
        renWuAdapter = new RenWuAdapter(getContext(), R.layout.item_renwu);
        leavAdapter = new LeavAdapter(getContext(), R.layout.item_mydengji);
        initTimes(getSecondsNextEarlyMorning());

    }


    @Override
    public void onResume() {
        super.onResume();
        // Home data is fetched on every resume, so the balance, stamina and limited-red state are
        // current after returning from another screen; a pending red also restarts its countdown
        // through initTime here.
        getHome();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_jb:
                //排行榜
                dialogType = 9;
                loadingPublic();
                break;
            case R.id.img_liwu:
                //等级
                getLevel();
                break;
            case R.id.rl_zaixian:
                //在线
                getInlin();
                break;
            case R.id.rl_qiandao:
                //签到
                getQd();
                break;
            case R.id.rl_richang:
                //任务
                getRenWu();
                break;
            case R.id.rl_naoli:
                //限时红包
                if (homeBean != null && homeBean.res.getRed_limit() != null) {
                    if (tv_gif.getVisibility() == View.VISIBLE) {
                        Toast.makeText(getContext(), "限时领取", Toast.LENGTH_LONG).show();
                    } else {
                        pulicVideoKey = homeBean.res.getRed_limit().getVideo_key();
                        pulicRed = homeBean.res.getRed_limit().getRed_key();
                        redType = "3";
                        pulicMoney = homeBean.res.getRed_limit().getNum();
                        showVideo = homeBean.res.getRed_limit().getVideo_key();
                        extraNum = homeBean.res.getRed_limit().getExtra_num();
                        dialogType = 2;
                        loadingPublic();
                    }
                } else {
                    // Reached both when index/data has not yet answered and when it reported no
                    // limited red.
                    Toast.makeText(getContext(), "暂无可领取红包", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fl_content:
                //刮分操作
                EventBus.getDefault().post(new HomeEvent("guafen"));
                break;
            case R.id.tv_dh:
                //兑换界面
                startActivity(new Intent(getContext(), DuiHuanActivity.class));
                break;
            case R.id.ll_zhuanpan:
                //转盘
                JiaJiaApplication.instance().webView("每日抽奖", appBean.res.getWebview());

                break;
            case R.id.ll_chuanguan:
                //闯关
                Intent intent = new Intent(getContext(), DatiActivity.class);
                intent.putExtra("class_id","0");
                startActivity(intent);
                break;
            case R.id.ll_tiaozhan:
                //挑战
                startActivity(new Intent(getContext(), TiaozhanActivity.class));
                break;
            case R.id.ll_baike:
                //百科
                // The encyclopedia lists the answer classes of homeBean, so it waits for getHome.
                if (homeBean == null) break;
                Intent intentBaike = new Intent(getContext(), BaikeActivity.class);
                intentBaike.putExtra("homeBean",homeBean);
                startActivity(intentBaike);
                break;

        }
    }

    /**
     * Posts an empty body to index/online. On success the parsed bean is kept for the online
     * branch of onView and the ad dialog opens with dialogType 1; a failed request leaves the
     * screen unchanged.
     */
    private void getInlin() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/online"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        inLinBean = GsonUtil.gson().fromJson(requestEntity, InLinBean.class);
                        dialogType = 1;
                        loadingPublic();
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Same pattern for index/sign: the bean is kept for the sign-in branch of onView and
     * dialogType becomes 3 before the ad dialog opens.
     */
    private void getQd() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/sign"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        singBean = GsonUtil.gson().fromJson(requestEntity, SingBean.class);
                        dialogType = 3;
                        loadingPublic();
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Fetches the task list from index/task for the task branch of onView. Parse errors are caught
     * and dropped, so a malformed response opens no dialog.
     */
    private void getRenWu() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/task"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            renWuBean = GsonUtil.gson().fromJson(requestEntity, RenWuBean.class);
                            dialogType = 4;
                            loadingPublic();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Fetches index/level for the level branch of onView; reached from the gift image and from the
     * "111" bus message. A parse error is only logged, and no dialog opens.
     */
    private void getLevel() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/level"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            Log.d("=========", "阿大使大赛大");
                            leavlBean = GsonUtil.gson().fromJson(requestEntity, LeavlBean.class);
                            dialogType = 5;
                            loadingPublic();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage() + e.toString());
                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }


    /**
     * Fills the header from index/data: a circle-cropped avatar through Glide, the balance,
     * stamina as current over the config maximum, and the stage number. Any exception inside,
     * including a missing field, is swallowed, so views set before the failing line keep their new
     * values and the rest keep their old ones.
     */
    private void getHome() {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), map, "index/data"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            homeBean = GsonUtil.gson().fromJson(requestEntity, HomeBean.class);
                            Log.d("ppppppp", homeBean.res.getUser_avatar());
                            RequestOptions options = new RequestOptions().circleCrop();
                            Glide.with(getContext()).load(homeBean.res.getUser_avatar())
                                    .apply(options)
                                    .into(imgHead);
                            tvHl.setText(" " + homeBean.res.getAccount());
                            tvNali.setText("体力值：" + homeBean.res.getPower_now() + "/" + appBean.res.getPower_max());
                            tvGk.setText("第" + homeBean.res.getLevel() + "关");
                            // The countdown is a string of seconds. "0" means the red can be
                            // claimed, so the animated image replaces the timer text; any other
                            // value is parsed and drives initTime, e.g. "90" becomes 90,000 ms and
                            // the text starts near "0 : 1 : 30". A non-numeric value throws before
                            // the visibility changes and is swallowed. Without a limited red, both
                            // views are hidden.
                            if (homeBean.res.getRed_limit() != null) {
                                if (homeBean.res.getRed_limit().getCountdown().equals("0")) {
                                    tv_gif.setVisibility(View.GONE);
                                    img_gif.setVisibility(View.VISIBLE);
                                    Glide.with(getContext())
                                            .load(R.mipmap.loadingzuan)
                                            .into(img_gif);
                                } else {
                                    initTime(Long.parseLong(homeBean.res.getRed_limit().getCountdown()));
                                    tv_gif.setVisibility(View.VISIBLE);
                                    img_gif.setVisibility(View.GONE);
                                }
                            } else {
                                tv_gif.setVisibility(View.GONE);
                                img_gif.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }


    /**
     * 记录弹窗类型并加载对应的弹窗内容
     */
    private void openDialog(int type) {
        dialogType = type;
        // Types 1 and 3 to 5 close on an outside tap, but the reward dialog (2) does not, so a
        // claim ends only through its own buttons or a successful draw. The task list sits at the
        // bottom and the others in the center. A type outside 1 to 5 loads nothing.
        if (dialogType == 1) {
            //在线
            loading(R.layout.dialog_inlin, this).setOutsideClose(true).setGravity(Gravity.CENTER);
        } else if (dialogType == 2) {
            //领取红包
            loading(R.layout.dialog_zuanshi, this).setOutsideClose(false).setGravity(Gravity.CENTER);
        } else if (dialogType == 3) {
            //签到
            loading(R.layout.dialog_qiandao, this).setOutsideClose(true).setGravity(Gravity.CENTER);
        } else if (dialogType == 4) {
            //任务
            loading(R.layout.dialog_renwu, this).setOutsideClose(true).setGravity(Gravity.BOTTOM);
        } else if (dialogType == 5) {
            //等级
            loading(R.layout.dialog_my, this).setOutsideClose(true).setGravity(Gravity.CENTER);
        }
    }

    /**
     * 穿山甲广告位
     */

    private void loadingPublic() {
        // Every reward dialog is reached through this ad dialog first. dialogType must already be
        // set, because closing reads it: 9 opens the ranking screen, and any other value goes to
        // openDialog to load the matching dialog. Outside taps do not close it, so the close image
        // is the only way on.
        loading(R.layout.dialog_chuanshanjia, new DialogView.DialogViewListener() {
            @Override
            public void onView(View view) {
                ImageView image_close = view.findViewById(R.id.immg_close);
                // The container is assigned before initTTSDKConfig because loadExpressAd clears it
                // at once and the banner's render callback adds to it later. Each onView branch
                // reassigns the same field for its own layout.
                mExpressContainer = view.findViewById(R.id.express_container);
                //初始化 穿山甲广告
                initTTSDKConfig();
                image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad dialog is cancelled before the next step, then dialogType, as set
                        // by whoever called loadingPublic, decides between the ranking screen and
                        // the matching dialog.
                        cancelLoading();
                        if (dialogType == 9) {
                            startActivity(new Intent(getContext(), PaihangActivity.class));
                        } else {
                            openDialog(dialogType);
                        }

                    }
                });
            }
        }).setOutsideClose(false).setGravity(Gravity.CENTER);
    }

    /**
     * Banner container of the dialog most recently set up. loadExpressAd and the render and
     * dislike callbacks read the field when they run, so a banner that finishes rendering after
     * another dialog has opened lands in that newer dialog's container.
     */
    FrameLayout mExpressContainer;

    /**
     * Fills whichever layout openDialog loaded, chosen by dialogType. Each branch expects the bean
     * from its own request to be non-null: inLinBean for 1, singBean for 3, renWuBean for 4 and
     * leavlBean for 5.
     */
    @Override
    public void onView(View view) {
        if (dialogType == 1) {
            tvInlinTime = view.findViewById(R.id.tv_inlintime);
            recommendGv = view.findViewById(R.id.recommend_gvtop);
            // The online time is shown as the server sends it, after a fixed prefix.
            tvInlinTime.setText("已在线" + inLinBean.res.getOnline_time());
            //在线
            mExpressContainer = view.findViewById(R.id.express_container);

            ImageView image_close = view.findViewById(R.id.image_close);
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
            //初始化穿山甲广告
            initTTSDKConfig();
            // The online rewards are a four-column grid, and a new adapter is made for each
            // opening with the current inLinBean list.
            recommendGv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            inLinAdapter = new InLinAdapter(getContext(), R.layout.item_inlin, inLinBean.res.getList());
            recommendGv.setAdapter(inLinAdapter);
            inLinAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    InLinBean.Res.ResList res = (InLinBean.Res.ResList) adapter.getData().get(position);
                    // Items whose status is "0" ignore the tap. Any other status copies the item's
                    // keys and amounts with redType "2" and goes through the ad dialog to the
                    // reward dialog; because dialogType becomes 2 first, closing that ad dialog
                    // opens the reward layout, not this list again.
                    if (!res.getStatus().equals("0")) {
                        pulicVideoKey = res.getVideo_key();
                        pulicRed = res.getRed_key();
                        redType = "2";
                        pulicMoney = res.getNum();
                        showVideo = res.getVideo_key();
                        extraNum = res.getExtra_num();
                        dialogType = 2;
                        loadingPublic();
                    }
                }
            });
        } else if (dialogType == 2) {
            //领取红包弹窗
            tv_type = view.findViewById(R.id.tv_type);
            tv_money = view.findViewById(R.id.tv_money);
            tv_must = view.findViewById(R.id.tv_must);
            ll_spin = view.findViewById(R.id.ll_spin);
            ppSuress = view.findViewById(R.id.ppSuress);
            mExpressContainer = view.findViewById(R.id.express_container);
            //初始化穿山甲广告
            initTTSDKConfig();
            ImageView image_close = view.findViewById(R.id.immg_close);
            // An empty video key means there is no video path, so the watch-video row is made
            // INVISIBLE, keeping its space in the layout; the extra-amount button stays visible
            // and clickable.
            if (pulicVideoKey.equals("")) {
                ll_spin.setVisibility(View.INVISIBLE);
            }
            // redType names where the reward came from, matching the values this class sets: "1"
            // sign-in, "2" online, "3" limited, "4" task, "5" level. Any other value leaves the
            // layout's own title text.
            if (redType.equals("1")) {
                tv_type.setText("签到红包");
            } else if (redType.equals("2")) {
                tv_type.setText("在线红包");
            } else if (redType.equals("3")) {
                tv_type.setText("限时红包");
            } else if (redType.equals("4")) {
                tv_type.setText("任务红包");
            } else if (redType.equals("5")) {
                tv_type.setText("等级红包");
            }
            tv_money.setText("恭喜您获得" + pulicMoney + "知识点");
            ppSuress.setText("额外增加" + extraNum + "知识点");
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });

            // Claims without a video through publiReds; the dialog stays open until the draw
            // succeeds, and publiReds then cancels it.
            tv_must.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publiReds();
                }
            });
            // Both video controls close the dialog and start publiVideo, which registers the
            // click, plays a reward video and claims through publiRed only once the SDK verifies
            // the reward.
            ll_spin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                    publiVideo();
                }
            });
            ppSuress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                    publiVideo();
                }
            });

        } else if (dialogType == 3) {
            frameLayout1 = view.findViewById(R.id.ztai1);
            frameLayout2 = view.findViewById(R.id.ztai2);
            frameLayout3 = view.findViewById(R.id.ztai3);
            frameLayout4 = view.findViewById(R.id.ztai4);
            frameLayout5 = view.findViewById(R.id.ztai5);
            frameLayout6 = view.findViewById(R.id.ztai6);
            frameLayout7 = view.findViewById(R.id.ztai7);
            tvTime1 = view.findViewById(R.id.tv_time1);
            tvTime2 = view.findViewById(R.id.tv_time2);
            tvTime3 = view.findViewById(R.id.tv_time3);
            tvTime4 = view.findViewById(R.id.tv_time4);
            tvTime5 = view.findViewById(R.id.tv_time5);
            tvTime6 = view.findViewById(R.id.tv_time6);
            tvTime7 = view.findViewById(R.id.tv_time7);
            tvZuan1 = view.findViewById(R.id.tv_zuanshi1);
            tvZuan2 = view.findViewById(R.id.tv_zuanshi2);
            tvZuan3 = view.findViewById(R.id.tv_zuanshi3);
            tvZuan4 = view.findViewById(R.id.tv_zuanshi4);
            tvZuan5 = view.findViewById(R.id.tv_zuanshi5);
            tvZuan6 = view.findViewById(R.id.tv_zuanshi6);
            tvZuan7 = view.findViewById(R.id.tv_zuanshi7);

            ImageView image_close = view.findViewById(R.id.image_close);
            mExpressContainer = view.findViewById(R.id.express_container);
            // The three lists are fields, so they are cleared first; without this each reopening
            // would append seven more views and index i would keep pointing at the first dialog's
            // views.
            fragList.clear();
            tiMeList.clear();
            zuanShiList.clear();
            fragList.add(frameLayout1);
            fragList.add(frameLayout2);
            fragList.add(frameLayout3);
            fragList.add(frameLayout4);
            fragList.add(frameLayout5);
            fragList.add(frameLayout6);
            fragList.add(frameLayout7);

            tiMeList.add(tvTime1);
            tiMeList.add(tvTime2);
            tiMeList.add(tvTime3);
            tiMeList.add(tvTime4);
            tiMeList.add(tvTime5);
            tiMeList.add(tvTime6);
            tiMeList.add(tvTime7);

            zuanShiList.add(tvZuan1);
            zuanShiList.add(tvZuan2);
            zuanShiList.add(tvZuan3);
            zuanShiList.add(tvZuan4);
            zuanShiList.add(tvZuan5);
            zuanShiList.add(tvZuan6);
            zuanShiList.add(tvZuan7);


            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
            //初始化穿山甲广告
            initTTSDKConfig();
            // 七天签到
            for (int i = 0; i < singBean.res.getList().size(); i++) {
                // The loop follows the server list, so the list must have at most seven entries,
                // one per slot. Indexes 0 to 5 show their amount and index 6 shows a fixed
                // big-gift label instead. A list of five fills the first five slots and leaves the
                // last two with their layout text.
                if (i < 6) {
                    tiMeList.get(i).setText(singBean.res.getList().get(i).getDay());
                    zuanShiList.get(i).setText(singBean.res.getList().get(i).getNum());
                } else {
                    tiMeList.get(i).setText(singBean.res.getList().get(i).getDay());
                    zuanShiList.get(i).setText("超级大礼包");
                }
                // A day whose is_sign is "1" or "2" is drawn selected with white text; any other
                // value is unselected with dark blue amount text and near-black day text.
                if (singBean.res.getList().get(i).getIs_sign().equals("2") || singBean.res.getList().get(i).getIs_sign().equals("1")) {
                    fragList.get(i).setSelected(true);
                    zuanShiList.get(i).setTextColor(Color.parseColor("#FFFFFF"));
                    tiMeList.get(i).setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    fragList.get(i).setSelected(false);
                    zuanShiList.get(i).setTextColor(Color.parseColor("#31559C"));
                    tiMeList.get(i).setTextColor(Color.parseColor("#181D38"));
                }
            }
            ppSureQd = view.findViewById(R.id.btQiandao);
            // This local ll_spin shadows the field of the same name, so the reward dialog's row
            // held in the field is left unchanged.
            LinearLayout ll_spin = view.findViewById(R.id.ll_spin);
            // Status "2" shows the signed label and greys the video row; status "0" shows the sign
            // label. Any other status keeps the layout's text.
            if (singBean.res.status.equals("2")) {
                ppSureQd.setText("已签到");
                ll_spin.setBackgroundResource(R.drawable.bg_gray);
            } else if (singBean.res.status.equals("0")) {
                ppSureQd.setText("签到");
            }
            // Only an unsigned day ("0") loads the sign-in reward into the shared fields. Here the
            // extra amount is the same value as the base amount. Both controls open the reward
            // dialog directly through openDialog, without the ad dialog.
            if (singBean.res.status.equals("0")) {
                pulicVideoKey = singBean.res.getSign_red().getVideo_key();
                pulicRed = singBean.res.getSign_red().getRed_key();
                redType = "1";
                pulicMoney = singBean.res.getSign_red().getNum();
                showVideo = singBean.res.getSign_red().getVideo_key();
                extraNum = singBean.res.getSign_red().getNum();
                ll_spin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        openDialog(2);
                    }
                });
                ppSureQd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialog(2);
                    }
                });
            }
        } else if (dialogType == 4) {
            //任务
            recommendGvRwu = view.findViewById(R.id.recommend_renwu);
            recommendGvRwu.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter made in initListeners is reused and handed the new list each time the
            // task dialog opens.
            recommendGvRwu.setAdapter(renWuAdapter);
            renWuAdapter.setNewData(renWuBean.res.getList());
            renWuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    RenWuBean.Res.ResList res = (RenWuBean.Res.ResList) adapter.getData().get(position);
                    // The shared reward fields are overwritten before the type is checked, so even
                    // a share or weal tap replaces any reward chosen earlier.
                    pulicVideoKey = res.getVideo_key();
                    pulicRed = res.getRed_key();
                    redType = "4";
                    pulicMoney = res.getNum();
                    showVideo = res.getVideo_key();
                    // Task items carry no extra amount, so none from an earlier reward is shown.
                    extraNum = "";
                    // A share task whose status is not "1" posts a "share" HomeEvent; with status
                    // "1" the tap does nothing.
                    if (res.getType().equals("share")) {
                        if (!res.getStatus().equals("1")) {
                            EventBus.getDefault().post(new HomeEvent("share"));
                        }
                    } else if (res.getType().equals("lottery")) {
                        if (res.getStatus().equals("1")) {
                            dialogType = 2;
                            loadingPublic();
                        } else {
                            Toast.makeText(getContext(), "去抽奖", Toast.LENGTH_LONG).show();
                        }
                    } else if (res.getType().equals("level")) {
                        if (res.getStatus().equals("1")) {
                            dialogType = 2;
                            loadingPublic();
                        } else {
                            Toast.makeText(getContext(), "去完成", Toast.LENGTH_LONG).show();
                        }
                    } else if (res.getType().equals("power")) {
                        if (res.getStatus().equals("1")) {
                            dialogType = 2;
                            loadingPublic();
                        } else {
                            Toast.makeText(getContext(), "去完成", Toast.LENGTH_LONG).show();
                        }
                    } else if (res.getType().equals("video")) {
                        if (res.getStatus().equals("1")) {
                            dialogType = 2;
                            loadingPublic();
                        } else {
                            Toast.makeText(getContext(), "去完成", Toast.LENGTH_LONG).show();
                        }
                    } else if (res.getType().equals("weal")) {
                        Intent intent = new Intent(getContext(), NewFuliAct.class);
                        startActivity(intent);
                    }
                }
            });
        } else if (dialogType == 5) {
            //等级
            img_head = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_ruhe = view.findViewById(R.id.tv_ruhe);
            tv_dengji = view.findViewById(R.id.tv_dengji);

            tv_proname = view.findViewById(R.id.tv_proname);
            levelProgress = view.findViewById(R.id.pb);
            recommend_gvLeav = view.findViewById(R.id.recommend_gvLeav);
            ImageView img_close = view.findViewById(R.id.immg_close);
            mExpressContainer = view.findViewById(R.id.express_container);
            // The level rewards form a two-column grid fed by the adapter made in initListeners.
            recommend_gvLeav.setLayoutManager(new GridLayoutManager(getContext(), 2));
            //初始化穿山甲广告
            initTTSDKConfig();
            recommend_gvLeav.setAdapter(leavAdapter);
            leavAdapter.setNewData(leavlBean.res.getList());
            // exp_scale is a fraction string turned into a whole percent, e.g. "0.456" gives 45.6,
            // intValue cuts it to 45, and both the label "45%" and the progress bar use 45.
            Double percent = Double.valueOf(leavlBean.res.getExp_scale()) * 100;
            tv_name.setText(leavlBean.res.getUser_nickname() + "");
            // Level and avatar come from homeBean, so they are filled only once getHome has
            // completed.
            if (homeBean != null) {
                tv_dengji.setText(homeBean.res.getUser_lv() + "");
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(getContext()).load(homeBean.res.getUser_avatar())
                        .apply(options)
                        .into(img_head);
            }
            tv_proname.setText(percent.intValue() + "" + "%");
            levelProgress.setProgress(percent.intValue());
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLoading();
                }
            });
            leavAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    LeavlBean.Res.ResList res = (LeavlBean.Res.ResList) adapter.getData().get(position);
                    // Only level rewards with status "1" can be claimed; they become redType "5"
                    // and go through the ad dialog to the reward dialog. Any other status ignores
                    // the tap.
                    if (res.getStatus().equals("1")) {
                        pulicVideoKey = res.getVideo_key();
                        pulicRed = res.getRed_key();
                        redType = "5";
                        pulicMoney = res.getNum();
                        showVideo = res.getVideo_key();
                        extraNum = res.getExtra_num();
                        dialogType = 2;
                        loadingPublic();
                    }
                }
            });
        }

    }

    /**
     * First half of the video claim: sends the reward's video key to common/video-click and stores
     * the returned click key back in pulicVideoKey, where publiRed later reads it as click_key.
     * The reward video is requested only after this, so a failed or unparsable click request ends
     * the flow with no video and no claim.
     */
    private void publiVideo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_key", pulicVideoKey);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/video-click"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            publicVideoBean = GsonUtil.gson().fromJson(requestEntity, PublicVideoBean.class);
                            pulicVideoKey = publicVideoBean.res.getClick_key();
                            loadAd("946972257", TTAdConstant.VERTICAL, 1);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Same click registration as publiVideo, but it claims straight away through publiRed instead
     * of playing a video.
     */
    private void publiVideos() {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_key", pulicVideoKey);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/video-click"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            publicVideoBean = GsonUtil.gson().fromJson(requestEntity, PublicVideoBean.class);
                            pulicVideoKey = publicVideoBean.res.getClick_key();

                            publiRed();

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Claims the chosen red with the click key from common/video-click and the red key. On success
     * it writes the new balance to the header, empties both keys, closes the current dialog and,
     * for a limited red ("3"), reloads the home data so the next countdown comes from the server.
     * redType is cleared last, after that check has read it.
     */
    private void publiRed() {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_key", pulicVideoKey);
        map.put("red_key", pulicRed);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/draw-red"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            redBean = GsonUtil.gson().fromJson(requestEntity, RedBean.class);
                            tvHl.setText(redBean.res.getThis_account() + "");
                            pulicVideoKey = "";
                            pulicRed = "";
                            cancelLoading();
                            Toast.makeText(getContext(), "领奖成功", Toast.LENGTH_LONG).show();
                            if (redType.equals("3")) {
                                getHome();
                            }
                            redType = "";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    /**
     * Direct claim from the reward dialog's claim text: sends only red_key, with no click key,
     * then handles success exactly as publiRed does.
     */
    private void publiReds() {
        HashMap<String, String> map = new HashMap<>();
        map.put("red_key", pulicRed);
        RequestManager.getInstance().publicPostMap(getContext(), map, "common/draw-red"
                , new RequestListener<String>() {
                    @Override
                    public void onComplete(String requestEntity) {
                        try {
                            redBean = GsonUtil.gson().fromJson(requestEntity, RedBean.class);
                            tvHl.setText(redBean.res.getThis_account() + "");
                            pulicVideoKey = "";
                            pulicRed = "";
                            cancelLoading();
                            Toast.makeText(getContext(), "领奖成功", Toast.LENGTH_LONG).show();
                            if (redType.equals("3")) {
                                getHome();
                            }
                            redType = "";

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String throwable) {

                    }
                }
        );
    }

    private void initTime(long totalDuration) {
        // A countdown from an earlier load stops, so only the newest one drives the views.
        if (mTimer != null) {
            mTimer.reset();
        }
        // totalDuration is in seconds while the timer takes milliseconds and ticks each second,
        // e.g. 3600 becomes 3,600,000 ms.
        mTimer = new CountDownTimerSupport(totalDuration * 1000, 1000);
        mTimer.start();
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millis) {
                tv_gif.setText(formatDuring(millis));
            }

            @Override
            public void onFinish() {
                // When the count ends, the gif replaces the timer text just as for a "0" countdown
                // in getHome, and from then on a tap on the limited-red tile opens the claim.
                tv_gif.setVisibility(View.GONE);
                img_gif.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(R.mipmap.loadingzuan)
                        .into(img_gif);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and joins them without zero padding;
     * e.g. 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds and the text "1 : 2 : 5".
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return hours + " : " + minutes + " : " + seconds;
    }

    /**
     * Holds the loaded reward video from onRewardVideoAdLoad until the no-argument
     * onRewardVideoCached shows it; that callback then clears the field, so a later cache callback
     * cannot show the same ad again.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * 加载激励视频广告，缓存完成后播放
     *
     * @param codeId       广告id
     * @param orientation  广告方向
     * @param rewardAmount 奖励个数
     */
    private void loadAd(String codeId, int orientation, int rewardAmount) {
        AdSlot adSlot = null;
        // The template variant also states an accepted size of 500 by 500 dp; otherwise both
        // builders send the same code id, reward name, amount 3, user id, extra and orientation.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            float expressViewWidth = 500;
            float expressViewHeight = 500;
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)   //奖励的数量
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)   //奖励的数量
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, so the claim ends here and no red is drawn.
                Log.e("TAG", "onError: " + code + ", " + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // The video is shown only once it is cached and only if the load callback already
                // stored it; with no stored ad nothing plays.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
                mttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现loading，可配合onRewardVideoCached这个回调联合使用
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //激励视频广告页展示
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //激励视频广告页的下载按钮被点击
                    }

                    @Override
                    public void onAdClose() {
                        //激励视频广告页被关闭
                        Log.i("pppppppp", "关闭关闭");
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完毕
                        Log.i("pppppppp", "播放完成了 啊 ");
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放出错
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        //视频播放完毕后，验证是否有效发放奖励的回调，回调返回rewardVerify，是否有效，rewardAmount为奖励的数量，rewardName为奖励的名称，errorCode错误码，errorMsg错误信息
                        Log.i("pppppppp", "播放完成了 啊====== ");
                        // Only a verified reward draws the red, using the click key stored by
                        // publiVideo; an unverified or skipped video claims nothing.
                        if (rewardVerify) {
                            publiRed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        //视频播放跳过
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The flag is shared with the banner's download listener and marks whether
                        // download progress has been reported since the last idle callback.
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

        });
    }


    /**
     * Seconds from now until the next local midnight: tomorrow's date set to 00:00:00.000 minus
     * the current time, with the division dropping leftover milliseconds. At 22:30:00 it returns
     * 5400, and Calendar.add carries into the next month or year, so 31 December still gives 1
     * January.
     */
    public Long getSecondsNextEarlyMorning() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }


    /**
     * Shows the time left to midnight on tv_num every second. onFinish does nothing, so once
     * midnight passes the text stays at its last tick until the fragment is created again and a
     * new count starts.
     */
    private void initTimes(long totalDuration) {
        mTimers = new CountDownTimerSupport(totalDuration * 1000, 1000);
        mTimers.start();
        mTimers.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millis) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTimers is made in initListeners during initView, so it is reset here without a null
        // check.
        mTimers.reset();
        // The limited-red countdown exists only once index/data has reported a pending red.
        if (mTimer != null) {
            mTimer.reset();
        }
        // Matches the register in initView; without it the bus would keep this destroyed fragment
        // as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called from each dialog that carries a banner, always after that dialog has set
     * mExpressContainer: makes a fresh TTAdNative from the fragment's context, asks the holder for
     * any needed permissions and requests one express banner.
     */
    private void initTTSDKConfig() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        loadExpressAd("947036790");

    }

    private void loadExpressAd(String codeId) {

        // The container is emptied first, so a banner left from an earlier load never shows while
        // the new one is loading.
        mExpressContainer.removeAllViews();
        //创建广告请求参数AdSlot,具体参数含义参考文档
        float expressViewWidth = 300;
        float expressViewHeight = 320;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//广告的大小，单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the code and message appear in a toast and the container stays empty.
                ToastUtil.show(getContext(), "load error : " + code + ", " + message);

                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is ignored, leaving the container empty; otherwise only the
                // first ad is used, kept in mTTAd, bound to its listeners and rendered.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                //设置交互监听回调
                bindAdListener(mTTAd);
                //记录开始渲染的时间
                startTime = System.currentTimeMillis();
                //调用render开始渲染广告
                mTTAd.render();
            }
        });
    }

    /**
     * Becomes true on the first download progress callback; the reward ad's onIdle sets it back
     * to false.
     */
    private boolean mHasShowDownloadActive = false;


    private long startTime;
    private TTNativeExpressAd mTTAd;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<TTFeedAd> mData;

    /**
     * 绑定广告事件与dislike
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        // The banner view reaches the screen only in onRenderSuccess, which replaces whatever the
        // container holds; a render failure leaves it empty.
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
        // Download listeners are attached only to ads whose interaction type is download; every
        // other ad returns after the dislike setup.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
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
     * This class always passes false, so the SDK's default dislike dialog is attached to the base
     * activity and choosing a reason empties the banner container. With true, the ad needs
     * non-empty filter words; otherwise it returns without any dislike handling.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);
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
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getBaseActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
