/*
 * Singleton facade that routes the host's ad calls to AdManager, BannerAdRouter, the offer wall,
 * the newbyear icon SDK and MediationMiscSdk. init(Application) reads the config values from
 * ConfigManager. When values exist, it starts mediation with a consent check and runs
 * initMediation. For a modern-SDK match it also registers a NetOptBridge, whose flags reach
 * MediationManager.applyConsent through FlagDeliveryTask. initialize(Activity, ViewGroup) hands
 * the activity and its container to AdManager and then signals BannerAdRouter. Listener and config
 * setters pass their arguments through unchanged.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import ads.manager.AdManager;
import ads.manager.AdWaterfall;
import ads.manager.BannerAdRouter;
import ads.mediation.MediationManager;
import ads.mediation.SdkFlags;
import app.config.ConfigManager;
import com.appsflyer.ad.ctrl.admob.AppOpenAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.independent.AppGlobals;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import com.appsflyer.ad.newbyear.icon.AdEvents.AdListener;
import decoder.StringDecoder;
import ads.bridge.AdEventListener;
import gspace.GSpaceListener;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdsManager {
    /**
     * Log tag. The static initializer assigns it a decoded constant, and every log call in this
     * class uses it.
     */
    private static String TAG;
    private static final AdsManager INSTANCE;
    private boolean initialized;

    static {
        TAG = "";
        TAG = StringDecoder.decode(new byte[]{}, "");
        // The single instance is created eagerly when the class loads, so getInstance never
        // returns null.
        INSTANCE = new AdsManager();
    }

    private AdsManager() {
        this.initialized = false;
    }

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    private Map<String, String> parseJsonToMap(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(s);
            HashMap<String, String> hashMap = new HashMap<>();
            Iterator<String> it = jSONObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                if (!TextUtils.isEmpty(next)) {
                    String s2 = jSONObject.has(next) ? jSONObject.getString(next) : "";
                    if (!TextUtils.equals(s2, StringDecoder.decode(new byte[]{}, ""))) {
                        hashMap.put(next, s2);
                    }
                }
            }
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards to AdManager.setInterstitialListener. The rewarded and banner variants below do the
     * same through their own AdManager setters.
     */
    public void addInterstitialListener(AdEventListener adStateListener) {
        AdManager.getInstance().setInterstitialListener(adStateListener);
    }

    public void adFlyHideIconAd(String str) {
        // This check guards every MediationMiscSdk call in this class. When
        // SdkFlags.isAllEnabled() is false, the call is skipped silently.
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.adFlyHideIconAd(str);
        }
    }

    public void adFlyShowIconAd(String str, int i, int i2, int i3, int i4, boolean z) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(str, i, i2, i3, i4, z);
        }
    }

    public void addRewardedListener(AdEventListener adStateListener) {
        AdManager.getInstance().setRewardedListener(adStateListener);
    }

    public void addBannerListener(AdEventListener adStateListener) {
        AdManager.getInstance().setListener(adStateListener);
    }

    /**
     * Newbyear icon calls go straight to that SDK's own AdManager singleton, with no SdkFlags
     * check, unlike the MediationMiscSdk icon calls.
     */
    public void addNewbyearListener(AdListener adListener) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().setListener(adListener);
    }

    public void cashCatHideIconAd(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.cashCatHideIconAd(str);
        }
    }

    public void cashCatShowIconAd(String str, int i, int i2, int i3, int i4) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(str, i, i2, i3, i4);
        }
    }

    /**
     * The config string is handed to AdManager.applyPriorityConfig unchanged.
     */
    public void setAdsNewConfig(String str) {
        AdManager.getInstance().applyPriorityConfig(str);
    }

    public void consumeGSpaceOrder(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(str);
        }
    }

    public void reportPlacementLoad(String str) {
        AdManager.getInstance().reportPlacementLoad(str);
    }

    public void flatAdsHideIconAd(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.flatAdsHideIconAd(str);
        }
    }

    public void flatAdsShowIconAd(String str, int i, int i2, int i3, int i4) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(str, i, i2, i3, i4);
        }
    }

    public boolean hasInterstitialAd(String str) {
        return AdManager.getInstance().hasInterstitialAd(str);
    }

    public boolean hasRewardedVideo(String str) {
        return AdManager.getInstance().hasRewardedVideo(str);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    /**
     * Application-level setup. With null config values, only an error is logged, and mediation,
     * app-open and offer wall setup are all skipped. The MAX block below still runs in that case.
     */
    public void init(Application application) {
        Map<String, String> values = ConfigManager.getInstance().getValues();
        if (values != null) {
            // Read once, so the consent-checked start and the NetOpt listener registration both
            // use the same answer.
            boolean isModernSdkMatch = SdkFlags.isModernSdkMatch();
            MediationManager.initWithConsentCheck(application, values, isModernSdkMatch);
            // Runs after the consent-checked mediation start and receives the same config map.
            initMediation(application, values);
            if (isModernSdkMatch) {
                // The NetOpt listener is registered only for a modern-SDK match. Its boolean
                // callback ends up in MediationManager.applyConsent on the handler.
                NetOptCtrl.getInstance().setNetOptListener(new NetOptBridge(this));
            }
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        // Any exception from this SDK setup is printed and swallowed, so init still returns
        // normally.
        try {
            if (SdkFlags.isMaxMediation()) {
                // Debug settings are built and applied first, and then initialize is called on the
                // same GoldSourceVersionF instance with a decoded key and the encoded name.
                GoldSourceVersionF.getInstance().setDebugSettings(DebugSettings.builder().setAssetsDex(true).setDevicePkgsDisable(true).build()).initialize(StringDecoder.decode(new byte[]{}, ""), SdkFlags.getEncodedName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity-level setup in a fixed order: AdManager receives the activity and its container
     * first, then the misc SDK gets the activity when enabled, and BannerAdRouter is told last.
     */
    public void initialize(Activity activity, ViewGroup viewGroup) {
        AdManager.getInstance().initialize(activity, viewGroup);
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.init(activity);
        }
        BannerAdRouter.getInstance().onActivityReady();
    }

    public void reportPlacementShow(String str) {
        AdManager.getInstance().reportPlacementShow(str);
    }

    public void newbyearHideIconAd(String str) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().closeAd(str);
    }

    public void newbyearHideInteractive(String str) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().hideInteractive(str);
    }

    public void newbyearOpenInteractive(String str) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().openInteractive(str);
    }

    public void newbyearShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().showAd(activity, str, i, i2, i3, i4);
    }

    public void okSpinHideIconAd(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.okSpinHideIconAd(str);
        }
    }

    /**
     * Returns false whenever the check is off, so callers see "not ready" rather than an error.
     * okSpinIsInteractiveReady behaves the same way.
     */
    public boolean okSpinIsIconReady(String str) {
        if (SdkFlags.isAllEnabled()) {
            return MediationMiscSdk.okSpinIsIconReady(str);
        }
        return false;
    }

    public boolean okSpinIsInteractiveReady(String str) {
        if (SdkFlags.isAllEnabled()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(str);
        }
        return false;
    }

    public void okSpinLoadIconAd(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.okSpinLoadIconAd(str);
        }
    }

    public void okSpinOpenInteractive(String str) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.okSpinOpenInteractive(str);
        }
    }

    public void okSpinShowIconAd(String str, int i, int i2, int i3, int i4) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(str, i, i2, i3, i4);
        }
    }

    /**
     * The offer wall is called directly, with no SdkFlags check.
     */
    public void openOfferWall(String str, boolean z) {
        OfferWallManager.getInstance().openOfferWall(str, z);
    }

    public void setAdsInterstitialConfig(String str) {
        AdManager.getInstance().applyInterstitialPriority(str);
    }

    public void showRewardedOrInterstitial(String str) {
        AdManager.getInstance().showRewardedOrInterstitial(str);
    }

    public void setAdsNewbyearConfig(String str) {
        com.appsflyer.ad.newbyear.icon.AdManager.getInstance().parseConfig(str);
    }

    public void setAdsIconConfig(String str) {
        AdManager.getInstance().applyIconConfig(str);
    }

    public void setGSpaceListener(GSpaceListener gSpaceListener) {
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.setGSpaceListener(gSpaceListener);
        }
    }

    public void setOfferWallListener(OfferWallListener offerWallListener) {
        OfferWallManager.getInstance().setListener(offerWallListener);
    }

    public void showBannerAd(int i) {
        AdManager.getInstance().showBannerAd(i);
    }

    public void showInterstitialAd(String str) {
        AdManager.getInstance().showInterstitialAd(str);
    }

    public void showRewardedVideo(String str) {
        AdManager.getInstance().showRewardedVideo(str);
    }

    /**
     * Called only from init, and only with non-null values. The router and waterfall are
     * initialised first. Then the misc SDK gets the values and whether AppGlobals reports a new
     * day.
     */
    private void initMediation(Application application, Map<String, String> values) {
        BannerAdRouter.getInstance().init();
        AdWaterfall.getInstance().init();
        if (SdkFlags.isAllEnabled()) {
            MediationMiscSdk.init(application, values, AppGlobals.isNewDay());
        }
        // The app-open manager is configured only when the selected mediation SDK equals a decoded
        // name. Otherwise, only a debug line is logged.
        if (TextUtils.equals(MediationManager.mediationSdk(), StringDecoder.decode(new byte[]{}, ""))) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppOpenAdManager.getInstance().configure(application, values);
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        // The offer wall is initialised in both branches, after the app-open decision.
        OfferWallManager.getInstance().init(application, values);
    }
}
