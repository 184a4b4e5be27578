// Stand-in for the ad SDK's entry point (the ad service is not rebuilt here): init accepts the settings,
// and the ad manager hands out the loader that MainActivity uses.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final AdManager AD_MANAGER = new AdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    public static class AdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
