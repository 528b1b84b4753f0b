package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.ads.MaxAdStandIn;
import com.appsflyer.independent.AppGlobals;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdJobsThroughUnityTest.CountingListener;
import ads.bridge.InterstitialAdManager;
import ads.bridge.RewardedVideoManager;
import app.util.AppHelper;

/**
 * The rules the ads rest on: AdWaterfall's waterfall over its rewarded units with their view and loop limits,
 * the persisted view counts and their daily reset, and the interstitial's reload back-off.
 * Hidden keys read as "": a unit entry {"": "n"} is unit "n" with view and loop limit n, its count kept under "n".
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallRulesTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sameDay();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.setActivity(activity);
    }

    @After
    public void noFailingLoads() {
        MaxAdStandIn.loadFailure = null;
    }

    /** AppGlobals' new-day flag: false when the app already started today. */
    private void sameDay() {
        AppHelper.putLong2(app, "", System.currentTimeMillis());
        AppGlobals.init(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int views(String unit) {
        return AppHelper.getInt2(app, unit, 0);
    }

    @Test
    public void rewardedShowsGoDownTheUnitListByTheirLimits() throws Exception {
        RewardedVideoManager.getInstance().setAdUnitId("rules-rewarded").init(activity);
        idle();
        AppHelper.putInt2(app, "1", 0);
        AppHelper.putInt2(app, "3", 0);
        AdWaterfall manager = AdWaterfall.getInstance();
        manager.loadRewardedAds(new JSONArray("[{\"\":\"1\"},{\"\":\"3\"}]"));

        manager.showRewardedVideo("p");
        idle();
        assertEquals(1, views("1"));
        // unit 1 has reached its view limit: the next shows go to unit 3 until it reaches its own
        for (int i = 0; i < 3; i++) {
            manager.showRewardedVideo("p");
            idle();
        }
        assertEquals(1, views("1"));
        assertEquals(3, views("3"));
        // every unit at its limit: the first loaded unit shows
        manager.showRewardedVideo("p");
        idle();
        assertEquals(2, views("1"));
        assertEquals(3, views("3"));
    }

    @Test
    public void viewCountsPersistAndResetOnANewDay() throws Exception {
        AppHelper.putInt2(app, "5", 4);
        AdWaterfall.getInstance().loadRewardedAds(new JSONArray("[{\"\":\"5\"}]"));
        assertEquals(4, views("5"));

        AppHelper.putLong2(app, "", 0L);
        AppGlobals.init(app);
        AdWaterfall.getInstance().loadRewardedAds(new JSONArray("[{\"\":\"5\"}]"));
        assertEquals(0, views("5"));
    }

    @Test
    public void failedInterstitialLoadsAreRetriedAfterDoublingDelays() {
        final int[] failures = {0};
        final int[] loads = {0};
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.setListener(new CountingListener() {
            @Override
            public void onAdLoaded(String placementId) {
                loads[0]++;
            }

            @Override
            public void onAdLoadFailed(String placementId) {
                failures[0]++;
            }
        });
        manager.setAdUnitIdAndLoad("rules-interstitial-ok");
        idle();
        assertEquals(1, loads[0]);

        MaxAdStandIn.loadFailure = "no fill";
        manager.setAdUnitIdAndLoad("rules-interstitial-failing");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(1, failures[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, failures[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, failures[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, failures[0]);

        MaxAdStandIn.loadFailure = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(2, loads[0]);
        assertEquals(true, manager.hasInterstitialAd("p"));
    }
}
