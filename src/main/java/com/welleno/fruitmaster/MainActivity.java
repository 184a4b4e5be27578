/*
 * Lets Unity drive an ad SDK through public methods on the activity: it initializes the SDK, loads
 * ads per adId, reports whether one is ready, shows it, and sends close results back through
 * UnitySendMessage. All shared state is keyed by adId. Built AdSlots are reused on later loads,
 * loaded ads wait in the ad maps until shown, and the sets record which adIds have finished
 * caching their video. AndroidNativeInitBuAdSdk has to run before any load or show, because those
 * calls go through mTTAdNative. Each close clears the cached flag and starts a new load, so a
 * shown adId begins refilling itself.
 */
package com.welleno.fruitmaster;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Bridge for Unity to load and show reward and full-screen video ads by adId; each close (of a
 * reward video, once its reward is verified) is reported back through UnitySendMessage to the
 * "AdsManager" object.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Created in AndroidNativeInitBuAdSdk and null until then, so every load method depends on
     * that call coming first.
     */
    protected TTAdNative mTTAdNative;

    /**
     * Request slots are built once per adId and reused on later loads. Reward and full-screen
     * slots are kept in separate maps because their builders set different options.
     */
    protected HashMap<String, AdSlot> mAdSlotHashMap = new HashMap<String, AdSlot>();
    protected HashMap<String, AdSlot> mFullScreenAdSlotHashMap = new HashMap<String, AdSlot>();

    /**
     * Loaded ads waiting to be shown. An entry is put on load and removed when shown, and a newer
     * load for the same adId replaces the older ad.
     */
    protected HashMap<String, TTRewardVideoAd> mTTRewardVideoAdHashMap = new HashMap<String, TTRewardVideoAd>();
    protected HashMap<String, TTFullScreenVideoAd> mTTFullScreenVideoAdHashMap = new HashMap<String, TTFullScreenVideoAd>();

    /**
     * The adIds whose video is cached; a cached video adds its adId and a close removes it.
     */
    protected HashSet<String> cachedRewardVideoAdIds = new HashSet<String>();
    /**
     * Full-screen counterpart of the set above, filled by onFullScreenVideoCached and cleared by
     * that ad's close.
     */
    protected HashSet<String> cachedFullScreenVideoAdIds = new HashSet<String>();


    /**
     * Set in onCreate so static callers can reach the running activity. It is null before the
     * first onCreate.
     */
    public static UnityPlayerActivity m_instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_instance = this;
    }

    /**
     * Loads a reward video for the fixed adId "AddHp" through the same method Unity calls.
     */
    public void testRewardVideo() {
        androidInitAndCacheRewardVideo("AddHp");
    }

    public void testFullScreenVideo() {
        androidInitAndCacheFullScreenVideo("AddHp");
    }

    /**
     * The builder options set here are fixed and apply to every ad this activity later loads.
     */
    public void AndroidNativeInitBuAdSdk() {
        Log.e("------DDWJJ-----", "AndroidNativeInitBuAdSdk");

        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("APP\u6d4b\u8bd5\u5a92\u4f53")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(true)//测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)  //是否支持多进程
                        .build());
        // Runs after init so the loader is created from the initialized SDK. Every load method
        // uses this loader.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        Log.e("------DDWJJ-----", "AndroidNativeInitBuAdSdk------");
    }

    // 初始化并Cache激励视频
    public void androidInitAndCacheRewardVideo(String adId) {
        Log.e("------DDWJJ-----", "androidInitAndCacheRewardVideo\uff1a" + adId);
        //创建广告请求参数AdSlot
        AdSlot adSlot = null;
        // The first call for an adId builds its slot with getAdSlotByID and stores it. Later calls
        // reuse that same object.
        if (mAdSlotHashMap.containsKey(adId)) {
            adSlot = mAdSlotHashMap.get(adId);
        } else {
            adSlot = getAdSlotByID(adId);
            mAdSlotHashMap.put(adId, adSlot);
        }

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("-------ddwj-------", "----loadRewardVideoAd--onError-------" + message);
            }

            @Override
            public void onRewardVideoCached() {
                // Marks the adId as ready for androidHasCacheRewardVideo. The ad object itself is
                // stored separately in onRewardVideoAdLoad.
                cachedRewardVideoAdIds.add(adId);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("-------ddwj-------", "------onRewardVideoAdLoad-------");

                // The ad is stored first and then read back from the map to attach listeners, so
                // the listeners go on the ad just stored.
                mTTRewardVideoAdHashMap.put(adId, ad);

                mTTRewardVideoAdHashMap.get(adId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Each loaded ad gets its own listener instance, so a verification on one ad
                    // does not carry over to another ad's close.
                    private boolean isRewardVerified = false;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Clears the flag and starts loading the next ad for this adId before
                        // telling Unity, so a replacement is already loading while Unity handles
                        // the close; Unity is told only when the reward was verified.
                        cachedRewardVideoAdIds.remove(adId);
                        androidInitAndCacheRewardVideo(adId);
                        //激励视频广告关闭回调
                        if (isRewardVerified) {
                            // The adId is the message argument, which tells Unity which reward was
                            // earned.
                            UnityPlayer.UnitySendMessage("AdsManager", "HandleRewardResult", adId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName:奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The last call wins, so a false result after a true one clears the flag
                        // before onAdClose reads it.
                        isRewardVerified = rewardVerify;
                    }

                });
                // Every download callback is empty, so download progress changes no state here.
                mTTRewardVideoAdHashMap.get(adId).setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
        });
    }

    // 初始化并Cache全屏视频
    public void androidInitAndCacheFullScreenVideo(String adId) {
        Log.e("------DDWJJ-----", "androidInitAndCacheFullScreenVideo\uff1a" + adId);
        AdSlot adSlot = null;
        // Slots are reused the same way as on the reward path, but are built by
        // getFullScreenAdSlotByID.
        if (mFullScreenAdSlotHashMap.containsKey(adId)) {
            adSlot = mFullScreenAdSlotHashMap.get(adId);
        } else {
            adSlot = getFullScreenAdSlotByID(adId);
            mFullScreenAdSlotHashMap.put(adId, adSlot);
        }
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("-------ddwj-------", "------loadFullScreenVideoAd---onError-------" + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Marks the adId as ready for androidHasCacheFullScreenVideo. The ad object is
                // stored in onFullScreenVideoAdLoad.
                cachedFullScreenVideoAdIds.add(adId);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored before the listener is attached, which lets the show method
                // find it even before its video is cached.
                mTTFullScreenVideoAdHashMap.put(adId, ad);
                mTTFullScreenVideoAdHashMap.get(adId).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Unlike the reward close, Unity is told on every close with no
                        // verification step. The flag is still cleared and the next load started
                        // before the message is sent.
                        cachedFullScreenVideoAdIds.remove(adId);
                        androidInitAndCacheFullScreenVideo(adId);
                        //全屏视频关闭完成回调
                        UnityPlayer.UnitySendMessage("AdsManager", "HandleInterResult", adId);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    public AdSlot getAdSlotByID(String codeId) {
        // The reward slot asks for 2 ads at 1080x1920 with a reward amount of 3. The orientation
        // value and the media extra string are passed as given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(1)//期望视频的播放方向
                .setMediaExtra("media_extra")
                .build();

        return adSlot;
    }

    public AdSlot getFullScreenAdSlotByID(String codeId) {
        // The full-screen slot sets only the code id, deep link support, size and orientation,
        // with no ad count or reward fields.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)//期望视频的播放方向
                .build();

        return adSlot;
    }

    // 显示激励视频
    public void androidNativeShowRewardedVideo(String adId) {
        Log.e("------DDWJJ-----", "androidNativeShowRewardedVideo\uff1a" + adId);
        // Checks for a loaded ad on the calling thread, then shows it on the UI thread. If there
        // is none, it starts a load so a later call can succeed, and Unity gets no message from
        // this call.
        if (mTTRewardVideoAdHashMap.get(adId) != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTRewardVideoAdHashMap.get(adId).showRewardVideoAd(MainActivity.this);
                    // Removed once shown, so a later show call for this adId takes the reload
                    // branch until onAdClose's reload delivers a new ad.
                    mTTRewardVideoAdHashMap.remove(adId);
                }
            });
        } else {
            // 没有已加载的广告时重新加载
            androidInitAndCacheRewardVideo(adId);
        }
    }

    // 显示插屏视频
    public void androidNativeShowFullScreenVideo(String adId) {
        Log.e("------DDWJJ-----", "androidNativeShowFullScreenVideo\uff1a" + adId);
        if (mTTFullScreenVideoAdHashMap.get(adId) != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as the reward show: show on the UI thread, then drop the entry so
                    // the next ad must come from a reload.
                    mTTFullScreenVideoAdHashMap.get(adId).showFullScreenVideoAd(MainActivity.this);
                    mTTFullScreenVideoAdHashMap.remove(adId);
                }
            });
        } else {
            // 没有已加载的广告时重新加载
            androidInitAndCacheFullScreenVideo(adId);
        }
    }

    // 返回是否有激励视频缓存
    public boolean androidHasCacheRewardVideo(String adId) {
        Log.e("------DDWJJ-----", "androidHasCacheRewardVideo\uff1a" + adId);
        // Shortcut for the case where no reward ad of any adId is loaded.
        if (mTTRewardVideoAdHashMap.size() == 0) {
            return false;
        }
        // True only when this adId has a loaded ad and its video is cached.
        if (!mTTRewardVideoAdHashMap.containsKey(adId) || (!cachedRewardVideoAdIds.contains(adId))) {
            // For example, after onRewardVideoAdLoad but before onRewardVideoCached for "AddHp",
            // the map has the key but the set does not, so the method returns false.
            Log.e("----DDWJJ----", "androidHasCacheRewardVideo---false");
            return false;
        }
        Log.e("----DDWJJ----", "androidHasCacheRewardVideo---true");
        return true;
    }

    // 返回是否有插屏视频缓存
    public boolean androidHasCacheFullScreenVideo(String adId) {
        Log.e("------DDWJJ-----", "androidHasCacheFullScreenVideo\uff1a" + adId);
        // Same rule as the reward check: a loaded entry for this adId plus its cached video.
        if (mTTFullScreenVideoAdHashMap.size() == 0) {
            // Shortcut for the case where no full-screen ad is loaded at all.
            return false;
        }
        if (!mTTFullScreenVideoAdHashMap.containsKey(adId) || (!cachedFullScreenVideoAdIds.contains(adId))) {
            Log.e("----DDWJJ----", "androidHasCacheFullScreenVideo---false");
            return false;
        }
        Log.e("----DDWJJ----", "androidHasCacheFullScreenVideo---true");
        return true;
    }

    /**
     * Forwards any status string unchanged to the AdsManager object's CallUnityMethod handler.
     */
    public void CallUnityMethod(String statusForUnity) {
        UnityPlayer.UnitySendMessage("AdsManager", "CallUnityMethod", statusForUnity);
    }

}
