// Stand-in for the ad SDK's full-screen video ad (the ad service is not rebuilt here). A show plays the ad
// through later, on the main thread, as if the user watched it to the end and closed it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener shown = listener;
        TTAdNative.post(() -> {
            shown.onAdShow();
            shown.onVideoComplete();
            shown.onAdClose();
        });
    }
}
