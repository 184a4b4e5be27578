// Stand-in for the ad SDK's ad loader (the ad service is not rebuilt here). As the real SDK does, it answers
// a load later, on the main thread: a slot with no code id gets onError, any other gets a new ad and then
// the "cached" call.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = -1;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /** Runs the SDK's answer on the main thread, after the call that asked for it has returned. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot.codeId != null && !adSlot.codeId.isEmpty();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(() -> {
            if (!hasCodeId(adSlot)) {
                listener.onError(ERROR_NO_CODE_ID, "no code id in the ad slot");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        post(() -> {
            if (!hasCodeId(adSlot)) {
                listener.onError(ERROR_NO_CODE_ID, "no code id in the ad slot");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }
}
