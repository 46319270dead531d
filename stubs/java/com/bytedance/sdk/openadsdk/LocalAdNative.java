/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. The ad loader behind TTAdNative.
 * Every load succeeds and reports on the main looper after the load call has returned. Express
 * (banner and feed) ads render as a grey placeholder view labelled "广告" (ad); a reward video
 * "plays" through at once when shown: onAdShow, onVideoComplete, onRewardVerify(true, the slot's
 * reward amount and name, 0, ""), onAdClose, in that order, before showRewardVideoAd returns.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LocalAdNative implements TTAdNative {
    /** Not TTAdConstant.INTERACTION_TYPE_DOWNLOAD: the placeholder ads download nothing. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    LocalAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
            ads.add(new ExpressAd(adSlot));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new RewardVideoAd(adSlot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    private class ExpressAd implements TTNativeExpressAd {
        private final AdSlot adSlot;
        private ExpressAdInteractionListener listener;

        ExpressAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        /** The placeholder shows a single ad, so there is nothing to slide through. */
        @Override
        public void setSlideIntervalTime(int intervalTime) {
        }

        @Override
        public void render() {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText("广告");
            view.setTextColor(0xFF666666);
            view.setBackgroundColor(Color.LTGRAY);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    adSlot.expressViewHeight > 0 ? (int) (adSlot.expressViewHeight * density)
                            : ViewGroup.LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
            }
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_TYPE_BROWSER;
        }

        /** Never called back: the placeholder is not an app download. */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            return new DislikeInfo(Collections.singletonList(new FilterWord("不感兴趣")));
        }

        /** The placeholder has no close button, so neither dislike dialog is ever opened. */
        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }
    }

    private static class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot adSlot;
        private RewardAdInteractionListener listener;

        RewardVideoAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Never called back: the video is not an app download. */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customScene) {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, "");
            listener.onAdClose();
        }
    }
}
