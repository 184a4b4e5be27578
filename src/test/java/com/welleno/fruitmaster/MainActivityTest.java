/*
 * Robolectric tests that drive MainActivity the way Unity's scripts would, and check what reaches
 * Unity and the ad caches. Before each test, launch gives it a freshly set-up activity. Ad loads
 * and shows only get their answers once sdkAnswers drains the main looper, so tests call it
 * between a request and any check that depends on that answer. Messages to Unity are read back
 * from log entries tagged "Unity", and load errors from entries tagged "-------ddwj-------". Ads
 * are cached by a string id such as "AddHp", and each test that loads one first calls
 * AndroidNativeInitBuAdSdk.
 */
package com.welleno.fruitmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set anew before each test by launch; rewardClosedEarlyIsNotReported also reads its ad map
     * directly.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so the assertions see a
        // running activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs what the ad SDK posted to the main thread. */
    private static void sdkAnswers() {
        // Until this runs, anything the SDK posted is only queued, so loads and shows have not
        // been answered yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity was sent, as the Unity stand-in logs it. */
    private static List<String> sentToUnity() {
        List<String> messages = new ArrayList<>();
        // Entries come back in the order they were logged, so comparing the whole list also checks
        // that nothing extra was sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchSetsInstanceAndTitleFromResources() {
        // m_instance is the static handle that Unity-side calls go through, so launch must leave
        // it pointing at this very activity.
        assertSame(activity, MainActivity.m_instance);
        assertEquals("Fruit Master", activity.getTitle().toString());
        assertEquals("Fruit Master", activity.getString(com.welleno.sgxxl.resources.R.string.app_name));
    }

    @Test
    public void rewardCycleReportsCloseOnceAndReloads() {
        activity.AndroidNativeInitBuAdSdk();
        activity.androidInitAndCacheRewardVideo("AddHp");
        // The load has only been queued at this point, so nothing is cached yet.
        assertFalse(activity.androidHasCacheRewardVideo("AddHp"));
        sdkAnswers();
        assertTrue(activity.androidHasCacheRewardVideo("AddHp"));
        assertFalse(activity.androidHasCacheRewardVideo("Revive"));

        activity.androidNativeShowRewardedVideo("AddHp");
        // Showing is expected to take the ad out of the cache at once; after the close, one reward
        // message is expected and the id is cached again.
        assertFalse(activity.androidHasCacheRewardVideo("AddHp"));
        sdkAnswers();
        assertEquals(List.of("AdsManager.HandleRewardResult(AddHp)"), sentToUnity());
        assertTrue(activity.androidHasCacheRewardVideo("AddHp"));
    }

    @Test
    public void rewardClosedEarlyIsNotReported() throws Exception {
        activity.AndroidNativeInitBuAdSdk();
        activity.androidInitAndCacheRewardVideo("AddHp");
        sdkAnswers();
        // The SDK's answers to a video that errors and is closed before the reward is verified.
        Field field = TTRewardVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener listener = (TTRewardVideoAd.RewardAdInteractionListener)
                field.get(activity.mTTRewardVideoAdHashMap.get("AddHp"));
        listener.onAdShow();
        listener.onVideoError();
        // A false verify with amount 0 means no reward was earned, so the close that follows must
        // send nothing to Unity.
        listener.onRewardVerify(false, 0, "");
        listener.onAdClose();
        assertEquals(List.of(), sentToUnity());
    }

    @Test
    public void fullScreenCycleReportsCloseOnceAndReloads() {
        activity.AndroidNativeInitBuAdSdk();
        activity.androidInitAndCacheFullScreenVideo("NextLevel");
        sdkAnswers();
        assertTrue(activity.androidHasCacheFullScreenVideo("NextLevel"));
        assertFalse(activity.androidHasCacheFullScreenVideo("Revive"));

        activity.androidNativeShowFullScreenVideo("NextLevel");
        // This is the same cycle as the reward test, but the close is expected to be reported
        // through HandleInterResult.
        assertFalse(activity.androidHasCacheFullScreenVideo("NextLevel"));
        sdkAnswers();
        assertEquals(List.of("AdsManager.HandleInterResult(NextLevel)"), sentToUnity());
        assertTrue(activity.androidHasCacheFullScreenVideo("NextLevel"));
    }

    @Test
    public void showWithNothingLoadedLoadsInstead() {
        activity.AndroidNativeInitBuAdSdk();
        // With nothing cached for "AddHp", each show is expected to start a load instead; after
        // the answers, both caches hold the id and Unity has heard nothing.
        activity.androidNativeShowRewardedVideo("AddHp");
        activity.androidNativeShowFullScreenVideo("AddHp");
        sdkAnswers();
        assertEquals(List.of(), sentToUnity());
        assertTrue(activity.androidHasCacheRewardVideo("AddHp"));
        assertTrue(activity.androidHasCacheFullScreenVideo("AddHp"));
    }

    @Test
    public void loadWithEmptyAdIdReachesOnError() {
        activity.AndroidNativeInitBuAdSdk();
        // Loads with an empty id are expected to fail, so both caches stay empty and two onError
        // entries are logged, one per ad type.
        activity.androidInitAndCacheRewardVideo("");
        activity.androidInitAndCacheFullScreenVideo("");
        sdkAnswers();
        assertFalse(activity.androidHasCacheRewardVideo(""));
        assertFalse(activity.androidHasCacheFullScreenVideo(""));
        assertEquals(2, ShadowLog.getLogsForTag("-------ddwj-------").stream()
                .filter(item -> item.msg.contains("onError")).count());
    }

    @Test
    public void testMethodsLoadAddHp() {
        activity.AndroidNativeInitBuAdSdk();
        // Each test helper is expected to load the "AddHp" id.
        activity.testRewardVideo();
        activity.testFullScreenVideo();
        sdkAnswers();
        assertTrue(activity.androidHasCacheRewardVideo("AddHp"));
        assertTrue(activity.androidHasCacheFullScreenVideo("AddHp"));
    }

    @Test
    public void callUnityMethodPassesStatusToUnity() {
        // The status string is expected to reach AdsManager unchanged.
        activity.CallUnityMethod("ready");
        assertEquals(List.of("AdsManager.CallUnityMethod(ready)"), sentToUnity());
    }
}
