/*
 * Runs the SDK start from a stored config and follows the offerwall from AppsFlyerLib to Tapjoy
 * and back to the game's listener. The config JSON is saved through ConfigManager before
 * AdsBridge.init, and that start uses it to set Adjust's app token and to connect Tapjoy with the
 * stored uid. After the offerwall opens, the earned balance comes back as one JSON reward once the
 * looper has run 3.6 seconds.
 */
package com.appsflyer.independent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.evroren.unityapp.UnityPlayerActivity;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsBridge;
import analytics2.AnalyticsFacade;
import ads.bridge.AdEventListener;
import app.config.ConfigManager;

/** The SDK start with a stored SDK config: Adjust's app token and the offerwall key; the SDK-side offerwall. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigOfferwallStartTest {
    @Test
    public void theStoredConfigStartsAdjustAndTapjoyAndEarnedCurrencyReachesTheOfferwallListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        // acgemc_setSdkConfig's JSON, kept for the next start; its hidden keys read "", so "" names the offerwall key
        ConfigManager.getInstance().saveValue("{\"\":\"sdk-key\",\"b\":\"x\",\"c\":\"logger-key\"}");
        // isInit is private, so reflection clears it; otherwise an AppsFlyerLib already marked as
        // started in this JVM could skip the start that the asserts check.
        Field isInit = AppsFlyerLib.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(AppsFlyerLib.getInstance(), false); // a fresh process
        // Adjust and Tapjoy keep static state, which is cleared so the asserts see only this
        // start.
        Adjust.reset();
        Tapjoy.reset();
        // The uid is stored before init because the Tapjoy connect flags must carry it.
        AnalyticsFacade.storeUid("user-9");

        AdsBridge.getInstance().init(app);
        assertEquals("sdk-key", Adjust.config.appToken);
        assertTrue(Tapjoy.isConnected());
        assertTrue(Tapjoy.connectFlags.containsValue("user-9"));

        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        List<String> rewards = new ArrayList<String>();
        AppsFlyerLib.getInstance().setOfferWallListener(new RewardRecorder(rewards));
        // The balance of 25 set here is the amount the reward JSON carries later.
        Tapjoy.setCurrencyBalance("gems", 25);
        AppsFlyerLib.getInstance().openOfferWall("wall", true);
        assertEquals(1, Tapjoy.shownPlacements.size());
        // 3600 ms of looper time lets the delayed currency check run, and it must yield exactly
        // one reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(1, rewards.size());
        assertEquals(25, new JSONObject(rewards.get(0)).getInt(""));
    }

    /**
     * Keeps only rewards: each onAdRewarded argument is appended in order, and here that argument
     * is a JSON string rather than a placement id. The other callbacks do nothing.
     */
    static final class RewardRecorder implements AdEventListener {
        final List<String> rewards;

        RewardRecorder(List<String> rewards) {
            this.rewards = rewards;
        }

        public void onAdLoaded(String placementId) {
        }

        public void onAdLoadFailed(String placementId) {
        }

        public void onAdShow(String placementId) {
        }

        public void onAdClosed(String placementId) {
        }

        public void onAdClicked(String placementId) {
        }

        public void onAdRewarded(String placementId) {
            rewards.add(placementId);
        }
    }
}
