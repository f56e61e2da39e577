/*
 * Drives CsjAdHelper through its static calls in a Robolectric process and checks what
 * UnityPlayer.UnitySendMessage logs under the tag "Unity" as ChuanShanJiaAdEvents.method(param).
 * Before each test, CsjAdHelper's private static singleton is cleared by reflection and
 * UnityPlayer gets a fresh activity, so every test starts with a fresh init. Shows are only
 * posted, so nothing plays until the main looper is idled. idleFor moves the paused clock forward,
 * which is how the 20 s retry of a failed load is reached.
 */
package com.ad.sdk.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plays the game's part: calls CsjAdHelper and reads what reaches UnityPlayer. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdHelperTest {
    /**
     * UnitySendMessage logs the object, a dot, then method(param), so each expected message is
     * PREFIX plus the call text, compared exactly.
     */
    private static final String PREFIX = "ChuanShanJiaAdEvents.";

    @Before
    public void startGame() throws Exception {
        // A game starts the plug-in once per process; each test is a new game here.
        Field singleton = CsjAdHelper.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so the instance argument is null; clearing it drops the previous
        // test's helper state.
        singleton.set(null, null);
        // An activity is needed for any ad work; withoutUnityActivityEveryCallIsHarmless covers
        // the case without one.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps log order, which the index checks below rely on; Robolectric resets ShadowLog between
     * tests.
     */
    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Each repeat counts, so two failed loads with the same error give 2.
     */
    private static int count(String message) {
        int count = 0;
        for (String m : messages()) {
            count += m.equals(PREFIX + message) ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs whatever is due now on the main looper, where shown ads play; delayed tasks such as
     * retries stay queued.
     */
    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoadsBothAds() {
        CsjAdHelper.InitCSJAd("5001", false, "945001", "945002");

        assertTrue(messages().contains(PREFIX + "onCsjFullscreenVideoDidLoad()"));
        assertTrue(messages().contains(PREFIX + "onCsjRewardedVideoAdVideoDidLoad()"));
        assertTrue(CsjAdHelper.CanShowCSJFullscreenVideoAd());
        assertTrue(CsjAdHelper.CanShowCSJRewardedVideoAd());
    }

    @Test
    public void fullscreenAdShowsOnMainLooperThenCloseReloads() {
        CsjAdHelper.InitCSJAd("5001", false, "945001", "945002");
        CsjAdHelper.ShowCSJFullscreenVideoAd();
        // Showing only posts to the looper, so no close has been sent yet.
        assertEquals(0, count("onCsjFullscreenVideoDidClose()"));

        runMainLooper();

        List<String> messages = messages();
        int close = messages.indexOf(PREFIX + "onCsjFullscreenVideoDidClose()");
        assertTrue(close >= 0);
        // A close starts a reload at once, and because it succeeds its load event directly follows
        // the close.
        assertEquals(PREFIX + "onCsjFullscreenVideoDidLoad()", messages.get(close + 1));
        assertTrue(CsjAdHelper.CanShowCSJFullscreenVideoAd());
    }

    @Test
    public void rewardedAdRewardsThenCloseReloads() {
        CsjAdHelper.InitCSJAd("5001", false, "945001", "945002");
        CsjAdHelper.ShowCSJRewardedVideoAd();
        runMainLooper();

        List<String> messages = messages();
        int rewards = messages.indexOf(PREFIX + "onCsjRewardedVideoDidRewards()");
        assertTrue(rewards >= 0);
        // The reward comes before the close, and the reload's load event comes right after.
        assertEquals(PREFIX + "onCsjRewardedVideoAdDidClose()", messages.get(rewards + 1));
        assertEquals(PREFIX + "onCsjRewardedVideoAdVideoDidLoad()", messages.get(rewards + 2));
    }

    @Test
    public void unverifiedRewardIsNotGranted() {
        // Built directly, without InitCSJAd, just to feed its listener method.
        CsjRewardVideoAdInfo ad = new CsjRewardVideoAdInfo(UnityPlayer.currentActivity, "945001", 1080, 1920);
        // An unverified reward must send no rewards event, whatever its amount and name.
        ad.onRewardVerify(false, 3, "金币");

        assertEquals(0, count("onCsjRewardedVideoDidRewards()"));
    }

    @Test
    public void failedLoadsReportJsonAndRetryOnce20sLater() {
        // Empty slot ids make both loads fail with error code 2, reported as a JSON object holding
        // error_description and error_code.
        CsjAdHelper.InitCSJAd("5001", false, "", "");
        String fullscreenFail = "onCsjFullscreenVideoDidLoadFail({\"error_description\":\"ad slot has no code id\",\"error_code\":2})";
        String rewardedFail = "onCsjRewardedVideoDidLoadFail({\"error_description\":\"ad slot has no code id\",\"error_code\":2})";
        assertEquals(1, count(fullscreenFail));
        assertEquals(1, count(rewardedFail));
        assertFalse(CsjAdHelper.CanShowCSJFullscreenVideoAd());
        assertFalse(CsjAdHelper.CanShowCSJRewardedVideoAd());

        // A failure while a retry is pending schedules no second retry.
        CsjAdHelper.LoadCSJFullscreenVideoAd();
        // This manual failure came while init's retry was pending, so after 19 s only it has been
        // added: 2 full-screen failures, still 1 rewarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(2, count(fullscreenFail));
        assertEquals(1, count(rewardedFail));

        // At 20 s each pending retry fires and fails again, giving 3 and 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, count(fullscreenFail));
        assertEquals(2, count(rewardedFail));
    }

    @Test
    public void showBeforeLoadRequestsLoad() {
        // An empty app id makes every load fail with code 1; showing with no ad loaded requests a
        // load, so init's failure plus the show's gives 2 per ad and nothing closes.
        CsjAdHelper.InitCSJAd("", false, "945001", "945002");
        CsjAdHelper.ShowCSJFullscreenVideoAd();
        CsjAdHelper.ShowCSJRewardedVideoAd();
        runMainLooper();

        assertEquals(2, count("onCsjFullscreenVideoDidLoadFail({\"error_description\":\"sdk not initialised with an app id\",\"error_code\":1})"));
        assertEquals(2, count("onCsjRewardedVideoDidLoadFail({\"error_description\":\"sdk not initialised with an app id\",\"error_code\":1})"));
        assertEquals(0, count("onCsjFullscreenVideoDidClose()"));
        assertEquals(0, count("onCsjRewardedVideoAdDidClose()"));
    }

    @Test
    public void withoutUnityActivityEveryCallIsHarmless() {
        // With no activity, init, loads and shows leave no loaded ad and log nothing.
        UnityPlayer.currentActivity = null;
        CsjAdHelper.InitCSJAd("5001", false, "945001", "945002");
        CsjAdHelper.LoadCSJFullscreenVideoAd();
        CsjAdHelper.LoadCSJRewardedVideoAd();
        CsjAdHelper.ShowCSJFullscreenVideoAd();
        CsjAdHelper.ShowCSJRewardedVideoAd();
        runMainLooper();

        assertFalse(CsjAdHelper.CanShowCSJFullscreenVideoAd());
        assertFalse(CsjAdHelper.CanShowCSJRewardedVideoAd());
        assertTrue(messages().isEmpty());
    }
}
