/*
 * Shows a vertical list of answer categories taken from a HomeBean passed in the starting Intent,
 * and opens DatiActivity for the tapped category with that category's id as "class_id". onCreate
 * binds the views, builds the list in initView() and then fills the adapter, so the adapter has to
 * exist before data is set. A second chain shows a banner ad. initTTSDKConfig creates the ad
 * loader and requests one ad. The load callback keeps the first ad, attaches its listeners and
 * renders it, and a successful render puts the ad view into mExpressContainer. The dislike
 * callbacks share that container and clear it to remove the ad.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.BaikeAdapter;
import com.company.answerapp.bean.HomeBean;
import com.company.answerapp.cofig.TTAdManagerHolder;
import com.company.answerapp.utils.DislikeDialog;

import java.util.List;

/**
 * 百科列表页面
 * */
public class BaikeActivity extends BaseActivity {
    /**
     * RecyclerView for the category rows; initView() gives it its layout manager and adapter.
     */
    @BindView(R.id.recommend_gvaa)
    RecyclerView recommendGv;
    @BindView(R.id.noDataCommL)
    LinearLayout noDataCommL;
    BaikeAdapter baikeAdapter;
    @BindView(R.id.navigation_bar)
    WhNavigationTopView navigation_bar;
    /**
     * Set once in onCreate from the "homeBean" extra; its res.getAnswer_class() list becomes the
     * adapter data.
     */
    HomeBean homeBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The @BindView ids are looked up in this layout, so it has to be the content view before
        // binding.
        setContentView(R.layout.fragment_baikes);
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendGv.setLayoutManager(manager);
        baikeAdapter = new BaikeAdapter(BaikeActivity.this, R.layout.item_baike);
        recommendGv.setAdapter(baikeAdapter);
        // The empty-state view stays hidden however many categories arrive.
        noDataCommL.setVisibility(View.GONE);
        baikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items are HomeBean.Res.AnSwerClass because onCreate fills the adapter from
                // getAnswer_class(); position indexes that list directly.
                HomeBean.Res.AnSwerClass bean = (HomeBean.Res.AnSwerClass) adapter.getData().get(position);
                Intent intent=new Intent(BaikeActivity.this,DatiActivity.class);
                // The id is sent as a String by concatenation, so id 12 becomes "12" and has to be
                // read back with getStringExtra.
                intent.putExtra("class_id",""+bean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the current content, so the layout must already be set when
        // this line runs.
        ButterKnife.bind(this);
        // Precondition: the starting Intent carries a serializable HomeBean under "homeBean"; the
        // setNewData call below reads its res field.
        this.homeBean = (HomeBean) getIntent().getSerializableExtra("homeBean");
        // Must run before setNewData because this is where baikeAdapter is created.
        initView();
        baikeAdapter.setNewData(homeBean.res.getAnswer_class());
    }


    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Ad loader; loadExpressAd uses it directly, so initTTSDKConfig has to set it first.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Time of the last successful load in epoch milliseconds; 0 until an ad arrives.
     */
    private long startTime = 0;

    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Asks for one banner with an accepted template size of 700 by 200 dp.
        loadExpressAd("946972258", 700, 200);
    }

    /**
     * 加载广告代码
     *
     * @param codid
     */
    private void loadExpressAd(String codid, int width, int height) {
        // Clearing first means a previous ad disappears while the new request is pending.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codid)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .build();

        //请求 Banner 模板广告，加载成功后渲染
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the container is left empty instead of showing a stale ad.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container empty, as it was cleared before the
                // request.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used, which matches the count of 1 requested in the slot.
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms, so the banner rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    // The rendered view arrives through onRenderSuccess, which is the only place
                    // that adds it to the screen.
                    mTTAd.render();
                }
            }
        });
    }
    /**
     * 绑定广告行为
     * @param ad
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
                // Clearing before adding keeps at most one ad view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad,  false);
        //仅下载类广告需要下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Turns true on the first progress callback and is never reset here, so it records
                // that a download has started.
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

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // true builds the app's DislikeDialog from the ad's DislikeInfo; false uses the SDK
        // callback popup.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no filter words there is nothing to list, so no custom dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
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
        } else {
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

    //用来判断是否"第一次点击下载"或者"重新点击下载"了,若是则为""开始下载"

    private boolean mHasShowDownloadActive = false;


}
