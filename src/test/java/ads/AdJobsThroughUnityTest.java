/*
 * Drives ad and reward flows end to end under Robolectric. Each test stores an SDK config, runs
 * ConfigManager.init and AdsManager.init, and builds a UnityPlayerActivity. It then calls the
 * activity's acgemc_* methods and checks what reached UnityPlayer.messages, the banner views,
 * MediationMiscSdk's call log or AppHelper's stored counters. idle moves fake main-looper time
 * forward so posted and delayed work runs before each assert. sent drains the message list, so
 * each check sees only new messages. Some tests first clear banner state that an earlier activity
 * may have left.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdStandIn;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.independent.AppGlobals;
import com.evroren.unityapp.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.bridge.AdEventListener;
import ads.bridge.AdsManager;
import ads.bridge.BannerAdManager;
import app.config.ConfigManager;
import app.util.AppHelper;

/**
 * The ad jobs from the game's acgemc_* calls through AdsBridge, AppsFlyerLib, AdsManager, the ad managers and the
 * AppLovin MAX stand-in, back to the game at the Unity stand-in. The ad-unit ids come from the SDK config that
 * acgemc_setSdkConfig stores for the next start; each test runs that start (AdsManager.init) before the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsThroughUnityTest {
    private Application app;
    private UnityPlayerActivity activity;

    @Before
    public void startWithStoredConfig() {
        app = RuntimeEnvironment.getApplication();
        // The config must be stored before ConfigManager.init reads it and before AdsManager.init
        // uses its ids. This order is what makes unit-1 the first value checked later.
        AdsBridge.getInstance().setSdkConfig("{\"\":\"unit-1\"}");
        ConfigManager.getInstance().init();
        AdsManager.getInstance().init(app);
        // setup() takes the activity through create, start and resume, so it is tied into the ad
        // stack before any test calls it.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        // Startup messages are dropped so a test counts only what its own calls send.
        UnityPlayer.messages.clear();
    }

    @After
    public void noFailingLoads() {
        // Clears the process-wide failure switch so a test that forces no-fill cannot make later
        // tests' loads fail.
        MaxAdStandIn.loadFailure = null;
    }

    private static void idle() {
        // Moves the fake main-looper clock forward one second and runs every task due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> sent() {
        // Copies and then clears, so back-to-back calls return separate batches. For example,
        // three events followed by sent() gives three messages, and an immediate second sent()
        // gives an empty list.
        List<String> copy = new ArrayList<String>(UnityPlayer.messages);
        UnityPlayer.messages.clear();
        return copy;
    }

    private ViewGroup player() {
        // The first child of the content frame is taken as the player view that banners are added
        // to.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private MaxAdView bannerIn(ViewGroup group) {
        // Scans only direct children, so a banner nested deeper in the player view is not found
        // and null is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MaxAdView) {
                return (MaxAdView) child;
            }
        }
        return null;
    }

    @Test
    public void sdkStartInitialisesAppLovinAndTheIconBundle() {
        // These checks see only what AdsManager.init and the activity setup did in setUp: the SDK
        // is initialised with a mediation provider, the icon bundle is initialised with the
        // activity, and the stored unit id is read back.
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertNotNull(AppLovinSdk.getInstance(app).getMediationProvider());
        assertTrue(MediationMiscSdk.calls.contains("init(UnityPlayerActivity)"));
        assertEquals("unit-1", ConfigManager.getInstance().getFirstValue());
    }

    @Test
    public void rewardedVideoIsShownRewardedAndClosedInTheGame() throws InterruptedException {
        // The preload comes before the readiness check. v1 is the placement that comes back inside
        // each message.
        activity.acgemc_preLoadVideoAd("v1");
        assertTrue(activity.acgemc_isPreLoadVideoAdSuccess("v1"));
        activity.acgemc_showVideoAd("v1");
        idle();
        // shown, rewarded, closed
        assertEquals(Arrays.asList(".(v1)", ".(v1)", ".(v1)"), sent());

        // A second show returns true and again sends three messages, so a rewarded ad was ready
        // again after the first close and idle.
        assertTrue(activity.acgemc_touchAndShowRewardedAd("v2"));
        idle();
        assertEquals(3, sent().size());

        // the exposure goes to the stats; its event name and keys are hidden, so it arrives as {"": {"": placement}}
        activity.acgemc_logRewardedAdBtnExposure("exposure-v3");
        // The exposure is checked through the stats log, not through sent(), because it does not
        // go to the game.
        analytics2.StatsPipelineTest.awaitLog("{\"\":{\"\":\"exposure-v3\"}}");
    }

    @Test
    public void withoutARewardedAdTheInterstitialIsShownAndItsCloseIsTheReward() {
        // There is no idle between the two shows, so the second one runs before any reload could
        // finish.
        activity.acgemc_showVideoAd("v1");
        // the rewarded ad is taken by the first show and not loaded again yet
        activity.acgemc_showVideoAd("v2");
        idle();
        List<String> messages = sent();
        // Six messages: the first three come from the v1 rewarded show, the last three from the v2
        // fallback.
        assertEquals(6, messages.size());
        // rewarded and closed of the fallback, then the interstitial's own close
        assertEquals(Arrays.asList(".(v2)", ".(v2)", ".()"), messages.subList(3, 6));
    }

    @Test
    public void interstitialCloseReachesTheGame() {
        // Reports ready right after setUp, with no load call in the test.
        assertTrue(activity.acgemc_isPreLoadIntersititialAd("i1"));
        activity.acgemc_showInterstitialAd("i1");
        idle();
        // An interstitial sends only its close to the game, with an empty argument list.
        assertEquals(Arrays.asList(".()"), sent());
        // shown: not loaded again until it is closed and reloaded
        idle();
        // After one more second the next placement reports ready, so the reload that follows the
        // close finishes within that time.
        assertTrue(activity.acgemc_isPreLoadIntersititialAd("i2"));
    }

    @Test
    public void bannerIsAddedToAndRemovedFromThePlayerView() {
        // the banner manager is one per process: take the banner of an earlier activity off first
        activity.acgemc_hideBannerAdView();
        idle();
        activity.acgemc_showBannerAdView();
        idle();
        // The banner must be a direct child of the player view and must auto-refresh while it is
        // shown.
        MaxAdView banner = bannerIn(player());
        assertNotNull(banner);
        assertTrue(banner.isAutoRefreshing());
        activity.acgemc_hideBannerAdView();
        idle();
        // The earlier reference is kept so the test can check that hiding both detaches the view
        // and stops its refresh.
        assertNull(bannerIn(player()));
        assertFalse(banner.isAutoRefreshing());
    }

    @Test
    public void aRecreatedGameGetsABannerOfItsOwn() {
        activity.acgemc_showBannerAdView();
        idle();
        // the game is destroyed and made again, as after a rotation
        activity.finish();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        activity.acgemc_showBannerAdView();
        idle();
        MaxAdView banner = bannerIn(player());
        assertNotNull(banner);
        assertSame(activity, banner.getContext());
    }

    @Test
    public void aBannerWhoseLoadFailedIsBuiltAgainOnTheNextShow() {
        // An array holds the count so the anonymous listener can change it.
        final int[] loaded = {0};
        BannerAdManager.getInstance().setListener(new CountingListener() {
            @Override
            public void onAdLoaded(String placementId) {
                loaded[0]++;
            }
        });
        // Failures are on only while the banner is hidden and the looper runs, and they are off
        // again before the show.
        MaxAdStandIn.loadFailure = "no fill";
        BannerAdManager.getInstance().hideBannerAd();
        idle();
        MaxAdStandIn.loadFailure = null;
        activity.acgemc_showBannerAdView();
        idle();
        // Exactly one successful load after the show means the failed banner was built and loaded
        // again.
        assertEquals(1, loaded[0]);
        activity.acgemc_showBannerAdView();
        idle();
        // A second show still leaves a banner in the player view.
        assertNotNull(bannerIn(player()));
    }

    @Test
    public void adConfigurationReachesTheUnitListsAndTheIconBundle() throws Exception {
        // hidden keys read as "": one key holds the unit id and its limits
        activity.acgemc_setAdsNewConfig("{\"\":[{\"\":\"7\"}]}");
        activity.acgemc_setAdsInterstitialConfig("{\"\":[{\"\":\"8\"}]}");
        activity.acgemc_setAdsIconConfig("{\"\":[{\"\":\"icon\"}]}");
        idle();
        // Each config call reaches the icon bundle as the JSON array under the top key, as the
        // recorded call strings show.
        assertTrue(MediationMiscSdk.calls.contains("setSdkPriority([{\"\":\"7\"}])"));
        assertTrue(MediationMiscSdk.calls.contains("setAdsInterstitialPriority([{\"\":\"8\"}])"));
        assertTrue(MediationMiscSdk.calls.contains("setIconAdConfig([{\"\":\"icon\"}])"));
        // The view counter is stored under the unit id from the config, here "7". One rewarded
        // show raises it by one, for example from 4 to 5.
        int before = AppHelper.getInt2(AppGlobals.getContext(), "7", 0);
        activity.acgemc_showVideoAd("v1");
        idle();
        assertEquals(before + 1, AppHelper.getInt2(AppGlobals.getContext(), "7", 0));

        // The new SDK config is only stored here. It takes effect when ConfigManager.init reads it
        // again, as it would on the next start.
        activity.acgemc_setSdkConfig("{\"\":\"unit-2\",\"b\":\"x\",\"c\":\"events\"}");
        idle();
        ConfigManager.getInstance().init();
        assertEquals("unit-2", ConfigManager.getInstance().getValues().get(""));
        // getThirdValue returns the value of the third entry of the config stored above.
        assertEquals("events", ConfigManager.getInstance().getThirdValue());
    }

    @Test
    public void rewardListenerResultsReachTheGameAsJson() throws Exception {
        activity.acgemc_facebookLogin();
        // Login reports false until a successful result has come back.
        assertFalse(activity.acgemc_firebaseIsLogin());
        Intent data = new Intent().putExtra("adUnitId", "unit-x").putExtra("itemId", "coins");
        // The test starts the flow itself with request code 7. receiveResult then delivers the
        // extras that the result handler reads.
        Intent flow = new Intent("extra.reward");
        activity.startActivityForResult(flow, 7);
        shadowOf(activity).receiveResult(flow, Activity.RESULT_OK, data);
        List<String> messages = sent();
        // A success sends two messages: the item result first, then a payload that carries the
        // ad-unit id.
        assertEquals(2, messages.size());
        // the success: its hidden keys read as "", so the item is the value left
        assertEquals(".({\"\":\"coins\"})", messages.get(0));
        assertTrue(messages.get(1).contains("\"adUnitId\":\"unit-x\""));
        assertTrue(activity.acgemc_firebaseIsLogin());
        activity.acgemc_getFirebaseToken();
        // getFirebaseToken sends the stored result again. The JSON between the parentheses still
        // names the item under itemId.
        String again = sent().get(0);
        assertEquals("coins", new JSONObject(again.substring(again.indexOf('(') + 1, again.length() - 1)).getString("itemId"));

        activity.startActivityForResult(flow, 7);
        // A cancelled result sends an empty item and turns login back off.
        shadowOf(activity).receiveResult(flow, Activity.RESULT_CANCELED, data);
        assertEquals(".({\"\":\"\"})", sent().get(0));
        assertFalse(activity.acgemc_firebaseIsLogin());
    }

    /** An AdEventListener that counts nothing unless a test overrides it. */
    public abstract static class CountingListener implements AdEventListener {
        /**
         * The empty bodies let a test override only the callbacks it counts.
         */
        @Override
        public void onAdLoaded(String placementId) {
        }

        @Override
        public void onAdLoadFailed(String placementId) {
        }

        @Override
        public void onAdShow(String placementId) {
        }

        @Override
        public void onAdClosed(String placementId) {
        }

        @Override
        public void onAdClicked(String placementId) {
        }

        @Override
        public void onAdRewarded(String placementId) {
        }
    }
}
