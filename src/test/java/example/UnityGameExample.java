package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ad.sdk.csj.CsjAdHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays a Unity game's part, as Unity can't run here: started by the README's example command,
 * with the app id and slot ids given as -DappId, -DrewardedSlot and -DfullscreenSlot.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playGame() {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        CsjAdHelper.InitCSJAd(System.getProperty("appId", ""), true,
                System.getProperty("rewardedSlot", ""), System.getProperty("fullscreenSlot", ""));
        System.out.println("CanShowCSJFullscreenVideoAd: " + CsjAdHelper.CanShowCSJFullscreenVideoAd());
        System.out.println("CanShowCSJRewardedVideoAd: " + CsjAdHelper.CanShowCSJRewardedVideoAd());
        CsjAdHelper.ShowCSJFullscreenVideoAd();
        CsjAdHelper.ShowCSJRewardedVideoAd();
        // The game's frames go on for 20 s, long enough for a failed load's retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }
}
