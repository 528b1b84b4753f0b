/*
 * Configures ad mediation for the app. A config map supplies ad unit IDs for the rewarded,
 * interstitial and banner managers, and the AppLovin SDK is started with a user identifier.
 * initWithConfig or initWithConsentCheck stores the map in the shared static config and calls
 * initSdk. initSdk sets the global context, starts analytics, assigns the unit IDs and reports SDK
 * versions. applyConsent later reads the stored map to pick unit IDs and make each manager load,
 * and it does nothing until an init method has stored a map. initAppLovin runs separately with an
 * Activity and retries the identifier through a delayed task.
 */
package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.Map;

import analytics2.AnalyticsFacade;
import analytics2.UserPrefs;
import com.appsflyer.independent.AppGlobals;
import ads.bridge.AppContext;
import ads.bridge.BannerAdManager;
import ads.bridge.RewardedVideoManager;
import ads.bridge.InterstitialAdManager;
import ads.bridge.MediationListener;
import ads3.AdRevenueTracker;
import codec.StringDecoder;

public class MediationManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by applyConsent and the init methods; it stays null until initWithConfig or
     * initWithConsentCheck runs, so applyConsent returns early before then.
     */
    private static Map<String, String> config = null;
    /**
     * initAppLovin posts this task 2000 ms later when no uid is stored yet.
     */
    static final Runnable uidRetryTask = new UserIdentifierTask();
    static int retryCount = 0;

    /**
     * Chooses unit IDs from the stored config: the first three keys by default, and a second set
     * of keys when consent is granted. Each manager is then sent its ID through setAdUnitIdAndLoad
     * rather than the setAdUnitId that initSdk uses.
     */
    public static void applyConsent(boolean granted) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + granted);

        if (config == null) return;

        String rewardedAdUnitId     = config.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialAdUnitId = config.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerAdUnitId       = config.get(StringDecoder.decode(new byte[]{}, ""));

        if (granted) {
            // With consent granted but no usable value found by hasAnyValue, the method returns
            // and nothing is loaded, rather than falling back to the default IDs.
            if (!hasAnyValue(config)) return;
            rewardedAdUnitId     = config.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialAdUnitId = config.get(StringDecoder.decode(new byte[]{}, ""));
            bannerAdUnitId       = config.get(StringDecoder.decode(new byte[]{}, ""));
        }

        RewardedVideoManager.getInstance().setAdUnitIdAndLoad(rewardedAdUnitId);
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad(interstitialAdUnitId);
        BannerAdManager.getInstance().setAdUnitIdAndLoad(bannerAdUnitId);
    }

    /**
     * Wraps one name/version pair in NamedParams and logs it as a single analytics map event.
     */
    private static void reportVersion(String name, String version) {
        NamedParams p = new NamedParams(name, version);
        AnalyticsFacade.logMapEvent(StringDecoder.decode(new byte[]{}, ""), p);
    }

    /**
     * Ignores consent and passes the three looked-up values straight to initSdk, with null for the
     * two extra keys.
     */
    public static void initWithConfig(Application app, Map<String, String> cfg) {
        config = cfg;
        initSdk(app,
                cfg.get(StringDecoder.decode(new byte[]{}, "")),
                cfg.get(StringDecoder.decode(new byte[]{}, "")),
                cfg.get(StringDecoder.decode(new byte[]{}, "")),
                null, null);
    }

    /**
     * Makes the same default-versus-consent choice as applyConsent. When consent is missing or
     * hasAnyValue fails, it keeps the default IDs instead of returning, then passes them to
     * initSdk.
     */
    public static void initWithConsentCheck(Application app, Map<String, String> cfg, boolean consent) {
        config = cfg;
        String rewardedAdUnitId     = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialAdUnitId = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerAdUnitId       = cfg.get(StringDecoder.decode(new byte[]{}, ""));

        if (consent && hasAnyValue(cfg)) {
            rewardedAdUnitId     = cfg.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialAdUnitId = cfg.get(StringDecoder.decode(new byte[]{}, ""));
            bannerAdUnitId       = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        }

        initSdk(app, rewardedAdUnitId, interstitialAdUnitId, bannerAdUnitId, null, null);
    }

    /**
     * The activity is stored globally before the SDK calls. Any exception during SDK setup is
     * caught and discarded, so a failure leaves the user identifier unset with no log.
     */
    public static void initAppLovin(Activity activity) {
        AppGlobals.setActivity(activity);
        try {
            AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
            sdk.setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(activity, new SdkInitLogger());

            String uid = UserPrefs.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                // The retry task is posted on the AppGlobals handler to run after 2 seconds, when
                // no uid was available on this call.
                AppGlobals.getHandler().postDelayed(uidRetryTask, 2000L);
            }
        } catch (Exception ignored) {}
    }

    public static String mediationSdk() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Forwards the pause only to MaticooAds; no other SDK is paused here.
     */
    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    /**
     * All calls share one try block, so an exception from any version getter stops every report
     * after it. AppLovinSdk.VERSION is reported twice, under the names from two separate decode
     * calls.
     */
    private static void reportSdkVersions() {
        try {
            reportVersion(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            reportVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            reportVersion(StringDecoder.decode(new byte[]{}, ""),
                    BuildConfigApi.getVersionName(AppGlobals.getContext()));
            reportVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            reportVersion(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            reportVersion(StringDecoder.decode(new byte[]{}, ""),
                    IronSourceUtils.getSDKVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            reportVersion(StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
            reportVersion(StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /**
     * Returns true as soon as one of the three values is non-empty and differs from a fixed
     * decoded string. For example, an empty rewarded ID with a set, differing interstitial ID
     * gives true, while three empty or matching values give false.
     */
    private static boolean hasAnyValue(Map<String, String> cfg) {
        String rewardedAdUnitId     = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialAdUnitId = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerAdUnitId       = cfg.get(StringDecoder.decode(new byte[]{}, ""));

        if (!TextUtils.isEmpty(rewardedAdUnitId) && !TextUtils.equals(rewardedAdUnitId, StringDecoder.decode(new byte[]{}, ""))) return true;
        if (!TextUtils.isEmpty(interstitialAdUnitId) && !TextUtils.equals(interstitialAdUnitId, StringDecoder.decode(new byte[]{}, ""))) return true;
        return !TextUtils.isEmpty(bannerAdUnitId) && !TextUtils.equals(bannerAdUnitId, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Holds a single listener: setListener replaces any earlier one, and notifyListener drops
     * messages while it is null.
     */
    private static MediationListener listener = null;

    public static void notifyListener(String msg) {
        if (listener != null) listener.onMessage(msg);
    }

    public static void prepareConfig(Application app, Map<String, String> cfg, boolean consent) {
        String appKey    = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String appName   = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String adMobId   = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String oneAdName = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String oneAdVer  = cfg.get(StringDecoder.decode(new byte[]{}, ""));
        String oneAdId   = cfg.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Passes level, ad unit and source object unchanged to AdRevenueTracker.
     */
    public static void forwardEvent(String level, String adUnit, Object source) {
        AdRevenueTracker.trackAdObject(level, adUnit, source);
    }

    /**
     * The context and analytics are set up before the managers receive their IDs.
     * reportSdkVersions comes last, and its Facebook version call reads AppGlobals.getContext(),
     * which is set here. avoidOpenKey and oneKey are used only in the debug log line.
     */
    public static void initSdk(Application app, String rewardedAdUnitId, String interstitialAdUnitId, String bannerAdUnitId, String avoidOpenKey, String oneKey) {
        boolean debug = AppContext.isDebug(app);

        AppGlobals.setContext(app);
        AnalyticsFacade.init(app);

        RewardedVideoManager.getInstance().setAdUnitId(rewardedAdUnitId);
        InterstitialAdManager.getInstance().setAdUnitId(interstitialAdUnitId);
        BannerAdManager.getInstance().setAdUnitId(bannerAdUnitId);

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // In debug builds, all five IDs and keys are logged in full and AppLovin verbose logging
        // is turned on; otherwise at most a prefix of the rewarded ID is logged.
        if (debug) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "")
                    + rewardedAdUnitId + StringDecoder.decode(new byte[]{}, "") + interstitialAdUnitId + StringDecoder.decode(new byte[]{}, "") + bannerAdUnitId + StringDecoder.decode(new byte[]{}, "") + avoidOpenKey + StringDecoder.decode(new byte[]{}, "") + oneKey);
            AppLovinSdk sdk = AppLovinSdk.getInstance(app);
            sdk.getSettings().setVerboseLogging(true);
        } else {
            // Requiring a length above 6 keeps substring(0, 5) in range. For example, a
            // 10-character ID logs its first 5 characters, while one of 6 or fewer characters logs
            // nothing.
            if (!TextUtils.isEmpty(rewardedAdUnitId) && rewardedAdUnitId.length() > 6) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedAdUnitId.substring(0, 5));
            }
        }

        reportSdkVersions();
    }

    public static void setListener(MediationListener l) {
        listener = l;
    }
}
