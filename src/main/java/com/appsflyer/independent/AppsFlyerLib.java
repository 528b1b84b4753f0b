/*
 * A single process-wide facade that passes host-app calls on to analytics, install-referrer,
 * event-logging, attribution, ad-mediation, billing and network-optimization components. The
 * application-level init must run first, in the main process. It stores the context, loads
 * configuration and starts each subsystem in a fixed order, and the later calls rely on that
 * setup. The activity-level init(Activity, ViewGroup) then starts the ad layer and registers
 * adapter objects that are given this instance, through which they can reach the listener fields
 * set here. Every network-optimization call is skipped unless SdkFlags.isModernSdkMatch() returns
 * true.
 */
package com.appsflyer.independent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import ads.bridge.AdsManager;
import ads.mediation.AdjustTracker;
import ads.mediation.EventLogger;
import ads.mediation.LogUtils;
import ads.mediation.MediationManager;
import ads.mediation.SdkFlags;
import analytics2.AnalyticsFacade;
import app.analytics.RevenueTracker;
import app.billing.BillingTestUtils;
import app.billing.TimedLoginTask;
import app.config.ConfigManager;
import app.util.AppHelper;
import ads.bridge.AdEventListener;
import com.appsflyer.independent.billing.BillingListener;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import me.StringDecoder;
import referrer.ReferrerTracker;

import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerLib {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /**
     * Tag used by every log call in this class, produced by StringDecoder when the instance is
     * built.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set only once the main-process path of init has passed its checks. In a secondary process it
     * stays false, so a later init call there runs the context and process checks again.
     */
    private boolean isInit = false;
    /**
     * Cached from the debuggable flag during init. Before init it is false, so setSdkConfig and
     * setNetOptConfig skip their raw-value logging.
     */
    private boolean mIsDebug = false;
    /**
     * The listener fields are package-private so the adapter classes in this package can read
     * them. Each one stays null until its setter is called.
     */
    AdEventListener bannerAdListener = null;
    AdEventListener interstitialAdListener = null;
    AdEventListener videoAdListener = null;
    AdEventListener iconAdListener = null;
    AdEventListener gSpaceAdListener = null;
    BillingListener billingListener = null;
    AdEventListener offerWallCallBackListener = null;

    /**
     * Private, so the static instance is the only object of this class.
     */
    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Passes a decoded debug-mode string on to the two-argument init.
     */
    public AppsFlyerLib init(Application application) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        return init(application, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The context is stored before the process check, so AppGlobals has it even in secondary
     * processes. Those processes return early without setting isInit. In the main process
     * everything after the check runs once; later calls return at the first check.
     */
    @Deprecated
    public AppsFlyerLib init(Application ctx, String debugMode) {
        if (this.isInit) {
            return this;
        }
        AppGlobals.setContext(ctx);
        if (!AppHelper.isMainProcess(ctx)) {
            return this;
        }
        this.mIsDebug = isDebug(ctx);
        AppGlobals.init(ctx);
        // Configuration must be loaded before the logging and tracker setup below, because they
        // read its data path and its first and third values.
        ConfigManager.getInstance().init();
        this.isInit = true;
        Log.d(this.TAG, StringDecoder.decode(new byte[]{}, "") + ConfigManager.getInstance().getDataPath());
        LogUtils.logVerbose(this.TAG, ConfigManager.getInstance().getFirstValue() + StringDecoder.decode(new byte[]{}, "") + ConfigManager.getInstance().getThirdValue() + StringDecoder.decode(new byte[]{}, "") + ConfigManager.getInstance().getValues().toString());
        // Subsystems start in this order. EventLogger gets the third config value and
        // AdjustTracker gets the first.
        ReferrerTracker.getInstance().init(ctx);
        AnalyticsFacade.init(ctx, debugMode);
        EventLogger.init(ctx, ConfigManager.getInstance().getThirdValue());
        AdjustTracker.init(ctx, ConfigManager.getInstance().getFirstValue());
        AdsManager.getInstance().init(ctx);
        // The network-optimization controller starts only when the SDK flag matches. Every other
        // NetOptCtrl call in this class checks the same flag.
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().init(ctx);
        }
        RevenueTracker.getInstance().init();
        // Two different RevenueTracker classes are started: the imported app.analytics one and the
        // fully qualified analytics one. ForwardingCallback later feeds mediation messages to
        // both.
        analytics.RevenueTracker.getInstance().init();
        return this;
    }

    public void setVerboseLogging(boolean isVerbose) {
        LogUtils.setVerbose(isVerbose);
    }

    public AppsFlyerLib useNetOpt(boolean useNetOpt) {
        AnalyticsFacade.useNetOpt(useNetOpt);
        return this;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application's flags. For example, flags 0x3 & 0x2 is
     * non-zero, so the result is true.
     */
    public boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isBillingTestPackName(Context context) {
        return BillingTestUtils.isBillingTestPackName(context);
    }

    /**
     * The String-only overload goes to the billing task, while the other two overloads go to
     * analytics.
     */
    public void onLoginSuccess(String userid) {
        TimedLoginTask.onLoginSuccess(userid);
    }

    public void onLoginSuccess(long userid, String token, String baseUrl) {
        AnalyticsFacade.onLoginSuccess(userid, token, baseUrl);
        // Once analytics has the user identity, the stored install referrer is sent again.
        ReferrerTracker.getInstance().resendStoredReferrer();
    }

    public void onLoginSuccess(String uid, String baseUrl) {
        AnalyticsFacade.onLoginSuccess(uid, baseUrl);
        ReferrerTracker.getInstance().resendStoredReferrer();
    }

    public void logNormalForJson(String event, String json) {
        AnalyticsFacade.logNormalForJson(event, json);
    }

    public void logNormal(String key, String value) {
        AnalyticsFacade.logNormal(key, value);
    }

    public void logNormal(String event, JSONObject json, boolean immediate) {
        AnalyticsFacade.logNormal(event, json, immediate);
    }

    public String getInstallReferrer() {
        return ReferrerTracker.getInstance().getInstallReferrer();
    }

    public void consumeGSpaceOrder(String skuId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + skuId);
        AdsManager.getInstance().consumeGSpaceOrder(skuId);
    }

    /**
     * Always reports a placement load for the source first, even when no ad is ready. It returns
     * true only when a rewarded video was available and a ShowAdTask was posted. The ad is shown
     * later on the handler, so true means queued, not displayed.
     */
    public boolean touchAndShowRewardedAd(String source) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().reportPlacementLoad(source);
        if (AdsManager.getInstance().hasRewardedVideo(source)) {
            // show it on the main thread
            AppGlobals.getHandler().post(new ShowAdTask(this, source));
            return true;
        }
        return false;
    }

    /**
     * Meant for the host activity's onResume. It notifies the event logger, billing task,
     * attribution tracker and mediation, and the network controller when the flag matches.
     */
    public void onResume(Activity activity) {
        EventLogger.onResume(activity);
        TimedLoginTask.onResume(activity);
        AdjustTracker.onResume();
        MediationManager.onResume(activity);
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onStart(Activity activity) {
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    /**
     * The pause counterpart only reaches the event logger, attribution tracker and mediation; the
     * billing task and network controller get no pause call.
     */
    public void onPause(Activity activity) {
        EventLogger.onPause(activity);
        AdjustTracker.onPause();
        MediationManager.onPause(activity);
    }

    /**
     * Only the billing task and, under the flag, the network controller get destroy notifications.
     */
    public void onDestroy(Activity activity) {
        TimedLoginTask.onDestroy(activity);
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().onActivityResult(act, requestCode, resultCode, data);
        }
    }

    public void queryProductDetails(String[] skuList, String[] skuType) {
        TimedLoginTask.queryProductDetails(skuList, skuType);
    }

    public void queryPurchaseHistory() {
        TimedLoginTask.queryPurchaseHistory();
    }

    public void launchBillingFlow(String sku, String oldSku, String skuType) {
        TimedLoginTask.launchBillingFlow(sku, oldSku, skuType);
    }

    public void launchBillingFlow(String sku) {
        TimedLoginTask.launchBillingFlow(sku);
    }

    public boolean isBillingInitSuccess() {
        return TimedLoginTask.isBillingInitSuccess();
    }

    public String getProductPrice(String productId) {
        return TimedLoginTask.getProductPrice(productId);
    }

    /**
     * Converts micros to currency units, for example 1990000 / 1000000.0 = 1.99. Any value the
     * billing task returns is divided the same way.
     */
    public double getBillingPriceAmount(String productId) {
        return ((double) TimedLoginTask.getPriceMicros(productId)) / 1000000.0d;
    }

    public long getBillingPriceAmountMicros(String productId) {
        return TimedLoginTask.getPriceMicros(productId);
    }

    public String getBillingPriceCurrencyCode(String productId) {
        return TimedLoginTask.getCurrencyCode(productId);
    }

    public String getProductOriginalPrice(String productId) {
        return TimedLoginTask.getProductOriginalPrice(productId);
    }

    public void logAd(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId) {
        AnalyticsFacade.logAd(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId);
    }

    public void logUserEvent(String event, int value) {
        AnalyticsFacade.logUserEvent(event, value);
    }

    public void logUserStatus(String event, String status) {
        AnalyticsFacade.logUserStatus(event, status);
    }

    public void logUserInvite(String event, String value) {
        AnalyticsFacade.logUserInvite(event, value);
    }

    public void logRewardedAdBtnExposure(String source) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().reportPlacementShow(source);
    }

    public void showInterstitialAd(String source) {
        AdsManager.getInstance().showInterstitialAd(source);
    }

    public boolean hasInterstitialAd(String source) {
        return AdsManager.getInstance().hasInterstitialAd(source);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Both go to saveString(""), while any non-empty
     * config goes to saveValue.
     */
    public void setSdkConfig(String finalConfig) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        if (this.mIsDebug) {
            // The raw config text is logged only in debuggable builds.
            Log.v(this.TAG, "" + finalConfig);
        }
        if (TextUtils.isEmpty(finalConfig)) {
            ConfigManager.getInstance().saveString("");
        } else {
            ConfigManager.getInstance().saveValue(finalConfig);
        }
    }

    public boolean hasRewardedVideo(String tag) {
        return AdsManager.getInstance().hasRewardedVideo(tag);
    }

    public void setAdsIconConfig(String config) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().setAdsIconConfig(config);
    }

    public void setAdsNewbyearConfig(String config) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().setAdsNewbyearConfig(config);
    }

    public void setAdsNewConfig(String id) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().setAdsNewConfig(id);
    }

    public void setAdsInterstitialConfig(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().setAdsInterstitialConfig(placementId);
    }

    public void setNetOptConfig(String productName, String value) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        // Only the product name is logged in debuggable builds, never the value.
        if (this.mIsDebug) {
            Log.v(this.TAG, "" + productName);
        }
        if (SdkFlags.isModernSdkMatch()) {
            NetOptCtrl.getInstance().setNetOptConfig(productName, value);
        }
    }

    /**
     * Returns false without asking the controller when the SDK flag does not match. The result is
     * logged before it is returned.
     */
    public boolean netOptIsSuccessUsed() {
        boolean success = false;
        if (SdkFlags.isModernSdkMatch()) {
            success = NetOptCtrl.getInstance().isSuccessUsed();
        }
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + success);
        return success;
    }

    /**
     * The setters return this for chaining. Passing null clears a listener; BillingEventForwarder
     * checks its field for null before each callback.
     */
    public AppsFlyerLib setBannerAdListener(AdEventListener adListener) {
        this.bannerAdListener = adListener;
        return this;
    }

    public AppsFlyerLib setInterstitialAdListener(AdEventListener adListener) {
        this.interstitialAdListener = adListener;
        return this;
    }

    public AppsFlyerLib setVideoAdListener(AdEventListener adListener) {
        this.videoAdListener = adListener;
        return this;
    }

    public AppsFlyerLib setIconAdListener(AdEventListener adListener) {
        this.iconAdListener = adListener;
        return this;
    }

    public AppsFlyerLib setGSpaceListener(AdEventListener adListener) {
        this.gSpaceAdListener = adListener;
        return this;
    }

    public AppsFlyerLib setBillingListener(BillingListener adListener) {
        this.billingListener = adListener;
        return this;
    }

    /**
     * Shows the rewarded video right away on the calling thread. This differs from
     * touchAndShowRewardedAd, which checks availability, reports a load and posts the show.
     */
    public void showRewardedVideo(String adUnitId) {
        AdsManager.getInstance().showRewardedVideo(adUnitId);
    }

    public void openOfferWall(String offerWallId, boolean useServer) {
        AdsManager.getInstance().openOfferWall(offerWallId, useServer);
    }

    public AppsFlyerLib setOfferWallListener(AdEventListener adListener) {
        this.offerWallCallBackListener = adListener;
        return this;
    }

    public void showBannerAd(int position) {
        AdsManager.getInstance().showBannerAd(position);
    }

    public void hideBannerAd() {
        AdsManager.getInstance().hideBannerAd();
    }

    public void okSpinLoadIconAd(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().okSpinLoadIconAd(placementId);
    }

    public void okSpinShowIconAd(String placementId, int positionX, int positionY, int widthPadding, int heightPadding) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().okSpinShowIconAd(placementId, positionX, positionY, widthPadding, heightPadding);
    }

    public void okSpinHideIconAd(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().okSpinHideIconAd(placementId);
    }

    public void okSpinOpenInteractive(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().okSpinOpenInteractive(placementId);
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        return AdsManager.getInstance().okSpinIsInteractiveReady(placementId);
    }

    public boolean okSpinIsIconReady(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        return AdsManager.getInstance().okSpinIsIconReady(placementId);
    }

    public void flatAdsShowIconAd(String placementId, int positionX, int positionY, int widthPadding, int heightPadding) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().flatAdsShowIconAd(placementId, positionX, positionY, widthPadding, heightPadding);
    }

    public void flatAdsHideIconAd(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().flatAdsHideIconAd(placementId);
    }

    public void newbyearShowIconAd(Activity act, String placementId, int positionX, int positionY, int widthPadding, int heightPadding) {
        AdsManager.getInstance().newbyearShowIconAd(act, placementId, positionX, positionY, widthPadding, heightPadding);
    }

    public void newbyearHideIconAd(String placementId) {
        AdsManager.getInstance().newbyearHideIconAd(placementId);
    }

    public void newbyearOpenInteractive(String placementId) {
        AdsManager.getInstance().newbyearOpenInteractive(placementId);
    }

    public void newbyearHideInteractive(String placementId) {
        AdsManager.getInstance().newbyearHideInteractive(placementId);
    }

    public void adFlyShowIconAd(String placementId, int xPosition, int yPosition, int space, int adType, boolean autoNext) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().adFlyShowIconAd(placementId, xPosition, yPosition, space, adType, autoNext);
    }

    public void adFlyHideIconAd(String placementId) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsManager.getInstance().adFlyHideIconAd(placementId);
    }

    public void cashCatShowIconAd(String placementId, int xPos, int yPos, int left, int bottom) {
        AdsManager.getInstance().cashCatShowIconAd(placementId, xPos, yPos, left, bottom);
    }

    public void cashCatHideIconAd(String placementId) {
        AdsManager.getInstance().cashCatHideIconAd(placementId);
    }

    /**
     * Call this after the application-level init. The activity is stored globally first. Each
     * stage has its own try block, so a failure only prints a stack trace and the later stages
     * still run.
     */
    public AppsFlyerLib init(Activity activity, ViewGroup group) {
        AppGlobals.setActivity(activity);
        try {
            InitParamsMap initParams = new InitParamsMap(this);
            // Logs an event whose parameters InitParamsMap fills in its constructor.
            AnalyticsFacade.logMapEvent(StringDecoder.decode(new byte[]{}, ""), initParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AdsManager.getInstance().initialize(activity, group);
            // Mediation messages go through ForwardingCallback to both revenue trackers.
            MediationManager.setListener(new ForwardingCallback(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Adapters are registered here once, each holding this instance, so a listener set
            // through a setter after this call can still be reached through the owner.
            AdsManager.getInstance().addRewardedListener(new VideoAdListenerAdapter(this));
            AdsManager.getInstance().addInterstitialListener(new InterstitialAdListenerAdapter(this));
            AdsManager.getInstance().addBannerListener(new BannerAdListenerAdapter(this));
            AdsManager.getInstance().addNewbyearListener(new IconAdListenerAdapter(this));
            AdsManager.getInstance().setGSpaceListener(new GSpaceAdListenerAdapter(this));
            AdsManager.getInstance().setOfferWallListener(new OfferWallListenerAdapter(this));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // Billing events reach billingListener through BillingEventForwarder, which reads the
            // field at each callback, so setBillingListener works before or after this call.
            TimedLoginTask.registerListener(activity, new BillingEventForwarder(this));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return this;
    }

    public void onUpdateLtv24HJson(String json) {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        RevenueTracker.getInstance().onUpdateLtv24HJson(json);
    }

    public String getRdType() {
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        // The value comes from AdjustTracker and is logged before it is returned.
        String rdType = AdjustTracker.getRdType();
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + rdType);
        return rdType;
    }

    /**
     * Builds a two-entry JSON row, the second entry holding the revenue, and feeds it to
     * MediationManager.notifyListener in the same way as a mediation message. Any exception is
     * swallowed, including the JSONException that org.json throws for NaN or infinite revenue, and
     * then nothing is sent.
     */
    public void testOnRevenue(double revenue) {
        try {
            JSONObject row = new JSONObject();
            row.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            row.put(StringDecoder.decode(new byte[]{}, ""), revenue);
            MediationManager.notifyListener(row.toString());
        } catch (Exception e) {
        }
    }

    public void reportError(Context context, String exception) {
        EventLogger.reportError(context, exception);
    }

    public void reportError(String exceptionMessage) {
        EventLogger.reportError(exceptionMessage);
    }

    public void reportError(Context context, Throwable throwable) {
        EventLogger.reportError(context, throwable);
    }

    /**
     * The map is passed straight to AdjustTracker.setCustomParams.
     */
    public void adjustSetTrackEventTokenMap(Map<String, String> params) {
        AdjustTracker.setCustomParams(params);
    }

    public void adjustTrackEventByEventKey(String trackKey) {
        AdjustTracker.trackSimpleEvent(trackKey);
    }

    public String mediationSdk() {
        return MediationManager.mediationSdk();
    }

    public void logEffective() {
        AnalyticsFacade.logEffective();
    }

    public void showMediationDebugger(Activity activity) {
        MediationManager.showMediationDebugger(activity);
    }

}
