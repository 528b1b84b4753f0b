/*
 * A process-wide singleton that the game side calls to reach ad, billing, icon-ad and analytics
 * features. Most methods hand their arguments unchanged to the AppsFlyerLib singleton. Ad
 * placement checks and showing go to AdManager, while readiness, refresh and reward routing go to
 * ExtraAdsManager. init stores the application context that the debug checks read and restarts the
 * clock that timing events measure from. initAds registers listener objects that each hold this
 * bridge, and messages back to Unity are delivered only after enableUnityMessages has been called.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.evroren.unityapp.ParamsMap;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;
import extra.ExtraAdsManager;
import extra.RewardListener;

public class AdsBridge {
    /**
     * Log tag used by UnitySendMessage; it is set in the static block before the instance exists.
     */
    private static String TAG = "";
    /**
     * The only instance; the private constructor leaves getInstance as the sole way to reach it.
     */
    private static final AdsBridge INSTANCE;

    /**
     * Reference point for elapsed-time events; set when the instance is built and reset by each
     * call to init.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Set only by init, to the Application; getContext and UnitySendMessage's debug check read it.
     */
    Context context;

    /**
     * Default listener built by initAds; setRewardListener falls back to it when given null.
     */
    private RewardListener rewardListener;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new AdsBridge();
    }

    private AdsBridge() {
    }


    private Context getContext() {
        return context;
    }

    public static AdsBridge getInstance() {
        return INSTANCE;
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the app's flags; any other flag bits do not
     * affect the result.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void adFlyHideIconAd(String s) {
        AppsFlyerLib.getInstance().adFlyHideIconAd(s);
    }

    /**
     * The four ints and the boolean are passed through unchanged; their meaning is defined by
     * AppsFlyerLib.
     */
    public void adFlyShowIconAd(String s, int i, int i1, int i2, int i3, boolean b) {
        AppsFlyerLib.getInstance().adFlyShowIconAd(s, i, i1, i2, i3, b);
    }


    /**
     * Order matters here: the clock restarts first, then verbose logging follows the debuggable
     * flag, then the library is initialized and the context stored. The timing event gets -1,
     * which logTiming's positive check drops, so only the name and bubble flag are sent.
     */
    public void init(Application context) {
        startTime = System.currentTimeMillis();
        AppsFlyerLib.getInstance().setVerboseLogging(isDebug(context));
        AppsFlyerLib.getInstance().init(context);
        this.context = context;
        logTiming(StringDecoder.decode(new byte[]{}, ""), -1, ParamsMap.hasBubbleBuyId());
    }

    public void cashCatHideIconAd(String s) {
        AppsFlyerLib.getInstance().cashCatHideIconAd(s);
    }

    public void cashCatShowIconAd(String s, int i, int i1, int i2, int i3) {
        AppsFlyerLib.getInstance().cashCatShowIconAd(s, i, i1, i2, i3);
    }

    public void consumeGSpaceOrder(String s) {
        AppsFlyerLib.getInstance().consumeGSpaceOrder(s);
    }

    /**
     * Unlike most methods here, this goes to ExtraAdsManager rather than AppsFlyerLib.
     */
    public void refresh() {
        ExtraAdsManager.getInstance().refresh();
    }

    public void flatAdsHideIconAd(String s) {
        AppsFlyerLib.getInstance().flatAdsHideIconAd(s);
    }

    public void flatAdsShowIconAd(String s, int i, int i1, int i2, int i3) {
        AppsFlyerLib.getInstance().flatAdsShowIconAd(s, i, i1, i2, i3);
    }

    /**
     * False until enableUnityMessages is called; nothing shown sets it back, so once enabled it
     * stays enabled.
     */
    private boolean unityEnabled = false;

    public void enableUnityMessages() {
        unityEnabled = true;
    }

    public double getBillingPriceAmount(String s) {
        return AppsFlyerLib.getInstance().getBillingPriceAmount(s);
    }

    public String getBillingPriceCurrencyCode(String s) {
        return AppsFlyerLib.getInstance().getBillingPriceCurrencyCode(s);
    }

    public String getProductOriginalPrice(String s) {
        return AppsFlyerLib.getInstance().getProductOriginalPrice(s);
    }

    public String getProductPrice(String s) {
        return AppsFlyerLib.getInstance().getProductPrice(s);
    }

    public String getRdType() {
        return AppsFlyerLib.getInstance().getRdType();
    }

    public boolean isReady() {
        return ExtraAdsManager.getInstance().isReady();
    }

    /**
     * Placement queries and shows for interstitials, rewarded videos and banners go to AdManager.
     */
    public boolean hasInterstitialAd(String s) {
        return AdManager.getInstance().hasInterstitialAd(s);
    }

    public boolean hasRewardedVideo(String s) {
        return AdManager.getInstance().hasRewardedVideo(s);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    /**
     * Always asks AdManager for banner mode 1; there is no way to choose another value from here.
     */
    public void showBanner() {
        AdManager.getInstance().showBannerAd(1);
    }


    public boolean isBillingInitSuccess() {
        return AppsFlyerLib.getInstance().isBillingInitSuccess();
    }

    public boolean isBillingTestPackName(Context context) {
        return AppsFlyerLib.getInstance().isBillingTestPackName(context);
    }

    /**
     * Passes the token map to the library's adjustSetTrackEventTokenMap; trackEventByKey below
     * looks events up by key.
     */
    public void setTrackEventTokens(Map<String, String> s) {
        AppsFlyerLib.getInstance().adjustSetTrackEventTokenMap(s);
    }

    public void launchBillingFlow(String s) {
        AppsFlyerLib.getInstance().launchBillingFlow(s);
    }

    public void logEffective() {
        AppsFlyerLib.getInstance().logEffective();
    }

    public void logNormal(String s, String s1) {
        AppsFlyerLib.getInstance().logNormal(s, s1);
    }

    public void logNormalForJson(String s, String s1) {
        AppsFlyerLib.getInstance().logNormalForJson(s, s1);
    }

    public void logRewardedAdBtnExposure(String s) {
        AppsFlyerLib.getInstance().logRewardedAdBtnExposure(s);
    }

    public void logUserEvent(String s, int i) {
        AppsFlyerLib.getInstance().logUserEvent(s, i);
    }

    public void logUserInvite(String s, String s1) {
        AppsFlyerLib.getInstance().logUserInvite(s, s1);
    }

    public void logUserStatus(String s, String s1) {
        AppsFlyerLib.getInstance().logUserStatus(s, s1);
    }

    public void newbyearHideIconAd(String s) {
        AppsFlyerLib.getInstance().newbyearHideIconAd(s);
    }

    public void newbyearHideInteractive(String s) {
        AppsFlyerLib.getInstance().newbyearHideInteractive(s);
    }

    public void newbyearOpenInteractive(String s) {
        AppsFlyerLib.getInstance().newbyearOpenInteractive(s);
    }

    public void newbyearShowIconAd(Activity activity, String s, int i, int i1, int i2, int i3) {
        AppsFlyerLib.getInstance().newbyearShowIconAd(activity, s, i, i1, i2, i3);
    }

    public void okSpinHideIconAd(String s) {
        AppsFlyerLib.getInstance().okSpinHideIconAd(s);
    }

    public boolean okSpinIsIconReady(String s) {
        return AppsFlyerLib.getInstance().okSpinIsIconReady(s);
    }

    public boolean okSpinIsInteractiveReady(String s) {
        return AppsFlyerLib.getInstance().okSpinIsInteractiveReady(s);
    }

    public void okSpinLoadIconAd(String s) {
        AppsFlyerLib.getInstance().okSpinLoadIconAd(s);
    }

    public void okSpinOpenInteractive(String s) {
        AppsFlyerLib.getInstance().okSpinOpenInteractive(s);
    }

    public void okSpinShowIconAd(String s, int i, int i1, int i2, int i3) {
        AppsFlyerLib.getInstance().okSpinShowIconAd(s, i, i1, i2, i3);
    }

    /**
     * AppsFlyerLib is notified first, then ExtraAdsManager, which receives the codes and intent
     * but not the activity.
     */
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
        AppsFlyerLib.getInstance().onActivityResult(activity, i, i1, intent);
        ExtraAdsManager.getInstance().onActivityResult(i, i1, intent);
    }

    /**
     * The lifecycle callbacks here reach only AppsFlyerLib, not AdManager or ExtraAdsManager.
     */
    public void onDestroy(Activity activity) {
        AppsFlyerLib.getInstance().onDestroy(activity);
    }

    public void onLoginSuccess(String s, String s1) {
        AppsFlyerLib.getInstance().onLoginSuccess(s, s1);
    }

    public void onPause(Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void onResume(Activity activity) {
        AppsFlyerLib.getInstance().onResume(activity);
    }

    public void onStart(Activity activity) {
        AppsFlyerLib.getInstance().onStart(activity);
    }

    public void onUpdateLtv24HJson(String s) {
        AppsFlyerLib.getInstance().onUpdateLtv24HJson(s);
    }

    public void queryProductDetails(String[] s, String[] s1) {
        AppsFlyerLib.getInstance().queryProductDetails(s, s1);
    }

    public void queryPurchaseHistory() {
        AppsFlyerLib.getInstance().queryPurchaseHistory();
    }

    public void reportError(Context context, String s) {
        AppsFlyerLib.getInstance().reportError(context, s);
    }

    public void setAdsIconConfig(String s) {
        AppsFlyerLib.getInstance().setAdsIconConfig(s);
    }

    public void setAdsInterstitialConfig(String s) {
        AppsFlyerLib.getInstance().setAdsInterstitialConfig(s);
    }

    public void setAdsNewConfig(String s) {
        AppsFlyerLib.getInstance().setAdsNewConfig(s);
    }

    public void setAdsNewbyearConfig(String s) {
        AppsFlyerLib.getInstance().setAdsNewbyearConfig(s);
    }

    public void setNetOptConfig(String s, String s1) {
        AppsFlyerLib.getInstance().setNetOptConfig(s, s1);
    }

    public void setSdkConfig(String s) {
        AppsFlyerLib.getInstance().setSdkConfig(s);
    }

    public void showInterstitialAd(String s) {
        AdManager.getInstance().showInterstitialAd(s);
    }

    public void showRewardedVideo(String s) {
        // The flag is cleared before the video is requested, so a value set during an earlier
        // video does not carry into this one.
        rewardEarned = false;
        AdManager.getInstance().showRewardedVideo(s);
    }

    public boolean touchAndShowRewardedAd(String s) {
        return AppsFlyerLib.getInstance().touchAndShowRewardedAd(s);
    }


    public void logElapsedTime(String s) {
        // Milliseconds since init, or since instance creation if init never ran. For example, a
        // call 5000 ms after init logs 5000, while a call after 130000 ms sends the event without
        // a duration.
        long delta = System.currentTimeMillis() - startTime;
        logTiming(StringDecoder.decode(new byte[]{}, ""), delta, ParamsMap.hasBubbleBuyId());
    }



    public void trackEventByKey(String s) {
        AppsFlyerLib.getInstance().adjustTrackEventByEventKey(s);
    }

    /**
     * Builds the timing payload: the name always, the duration only for 0 < l < 120000, and the
     * flag only when true. It then hands the payload to logEvent. JSON errors are printed and not
     * rethrown, so timing never disturbs the caller.
     */
    private void logTiming(String s, long l, boolean bubbleBuyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), s);
            // only durations under two minutes are reported
            if (l > 0 && l < 120000) {
                // The lower bound also drops init's -1 and any zero delta.
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), l);
            }
            if (bubbleBuyId)
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), true);
            logEvent(StringDecoder.decode(new byte[]{}, ""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the event name and optional payload in an outer object. With a null payload only the
     * name is included. Static and exception-catching, so it can be called without the instance
     * and never throws.
     */
    public static void logEvent(String s, JSONObject jsonObject) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, ""), s);
            if (jsonObject != null) {
                object.put(StringDecoder.decode(new byte[]{}, ""), jsonObject);
            }
            AppsFlyerLib.getInstance().logNormal(StringDecoder.decode(new byte[]{}, ""), object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overloads below keep AppsFlyerLib's argument lists and forward them as they are.
     */
    public void launchBillingFlow(String s, String s1, String s2) {
        AppsFlyerLib.getInstance().launchBillingFlow(s, s1, s2);
    }


    public void onLoginSuccess(long l, String s, String s1) {
        AppsFlyerLib.getInstance().onLoginSuccess(l, s, s1);
    }

    public void onLoginSuccess(String s) {
        AppsFlyerLib.getInstance().onLoginSuccess(s);
    }

    /**
     * In a debuggable build it first logs the event and value. It forwards to Unity only after
     * enableUnityMessages, and any exception from UnityPlayer is caught and dropped. It reads the
     * context stored by init.
     */
    final void UnitySendMessage(String event, String value) {

        if (isDebug(getContext())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "")
                    + event + " " + value);
        }
        if (unityEnabled) {
            try {
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), event,
                        value);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Registers one listener for each of six callback sources, every one holding this bridge. They
     * are all set before AdManager.init runs. The default reward listener is created last.
     */
    public void initAds(Activity activity, ViewGroup container) {
        AdManager.getInstance().setVideoAdListener(new UnityAdForwarder(this));
        AdManager.getInstance().setInterstitialAdListener(new UnityAdCloseNotifier(this));
        AdManager.getInstance().setBannerAdListener(new NoOpAdListener(this));
        AppsFlyerLib.getInstance().setBillingListener(new UnityBillingForwarder(this));
        AppsFlyerLib.getInstance().setIconAdListener(new UnityAdMessageForwarder(this));
        AppsFlyerLib.getInstance().setGSpaceListener(new UnityRewardForwarder(this));
        AdManager.getInstance().init(activity, container);
        createRewardListener();
    }

    /**
     * Each initAds call replaces the previous default with a new UnitySendCallback.
     */
    private void createRewardListener() {
        rewardListener = new UnitySendCallback(this);
    }


    /**
     * A null argument restores the default. Before initAds has run the default is still null, so
     * null is what ExtraAdsManager receives.
     */
    public void setRewardListener(RewardListener listener) {
        if (listener == null) {
            listener = rewardListener;
        }
        ExtraAdsManager.getInstance().setRewardListener(listener);
    }

    /**
     * Package-private so same-package listeners holding this bridge can reach it;
     * showRewardedVideo clears it.
     */
    boolean rewardEarned = false;
}
