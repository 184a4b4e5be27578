// Stand-in for the ad SDK's reward video ad (the ad service is not rebuilt here). A show plays the ad
// through later, on the main thread, as if the user watched it to the end and closed it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shown = listener;
        TTAdNative.post(() -> {
            shown.onAdShow();
            shown.onVideoComplete();
            shown.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
            shown.onAdClose();
        });
    }
}
