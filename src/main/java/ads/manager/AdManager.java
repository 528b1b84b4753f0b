/*
 * Singleton that connects the banner, interstitial and rewarded-video managers and AdWaterfall to
 * app-supplied AdEventListeners, and logs ad events as JSON through AnalyticsFacade. initialize
 * starts mediation, then attaches forwarders built with this instance, which relay callbacks to
 * the listener fields. Three apply methods parse remote JSON and pass priority arrays to
 * AdWaterfall or MediationMiscSdk; each has a guard flag that turns later calls into no-ops once
 * its ad array has loaded. Show methods fall back from rewarded video to interstitial and use
 * showingInterstitial to mark that fallback.
 */
package ads.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import java.util.Date;

import analytics2.AnalyticsFacade;
import ads.bridge.BannerAdManager;
import ads.bridge.RewardedVideoManager;
import ads.bridge.InterstitialAdManager;
import decoder.StringDecoder;
import ads.bridge.AdEventListener;
import ads.mediation.LogUtils;
import ads.mediation.MediationManager;
import ads.mediation.SdkFlags;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager
{

    private static final AdManager INSTANCE = new AdManager();

    private static String TAG = "";

    static
    {
        // INSTANCE is created before this block runs, which does not matter because the
        // constructor never reads TAG.
        TAG = StringDecoder.decode(new byte[]{},"");
    }

    /**
     * Set only after a non-empty ad array reaches AdWaterfall.loadRewardedAds, so a config that
     * lacked it can be retried on a later call.
     */
    private boolean sdkPriorityLoaded = false;

    /**
     * Set only after a non-empty icon array reaches MediationMiscSdk.setIconAdConfig.
     */
    private boolean iconConfigLoaded = false;

    /**
     * Set only after a non-empty ad array reaches AdWaterfall.loadInterstitialAds.
     */
    private boolean interstitialPriorityLoaded = false;

    /**
     * True when an interstitial was requested in place of a missing rewarded video, false after a
     * direct showInterstitialAd request.
     */
    boolean showingInterstitial = false;

    /**
     * Receives banner callbacks through CallbackForwarder; null means those callbacks are dropped.
     */
    AdEventListener listener = null;

    /**
     * Set by setInterstitialListener; AdManager itself never calls it.
     */
    AdEventListener interstitialListener = null;

    /**
     * Read by AdEventForwarder at each rewarded callback and skipped when null.
     */
    AdEventListener rewardedListener = null;

    /**
     * Epoch milliseconds of the last recordShowTime call, 0 until the first one.
     */
    private long lastShowTime = 0;

    private AdManager()
    {
    }

    private void initInterstitialAds(Activity activity)
    {
        InterstitialAdManager.getInstance().withActivity(activity);
        AdWaterfall.getInstance().setInterstitialCallback(new InterstitialAdForwarder(this));
    }

    private void initRewardedAds(Activity activity)
    {
        RewardedVideoManager.getInstance().init(activity);
        // AdEventForwarder reads rewardedListener at callback time, so setRewardedListener works
        // whether it is called before or after this.
        AdWaterfall.getInstance().setRewardedVideoCallback(new AdEventForwarder(this));
    }

    public static AdManager getInstance()
    {
        return INSTANCE;
    }

    final void recordShowTime()
    {
        lastShowTime = new Date().getTime();
    }

    /**
     * Builds a JSON object with a fixed top-level entry plus a nested params object that holds the
     * event and only those of adType, adNetwork and placement that are neither null nor empty. For
     * example, reportPlacementShow with placement p1 yields params holding just the event and p1.
     * Any exception from building or logging is printed and swallowed, so callers never see it.
     */
    final void reportEvent(String event, String adType, String adNetwork, String placement)
    {
        try
        {
            JSONObject object = new JSONObject();
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},""), event);
            if (! TextUtils.isEmpty(adType))
            {
                params.put(StringDecoder.decode(new byte[]{},""), adType);
            }
            if (! TextUtils.isEmpty(adNetwork))
            {
                params.put(StringDecoder.decode(new byte[]{},""), adNetwork);
            }
            if (! TextUtils.isEmpty(placement))
            {
                params.put(StringDecoder.decode(new byte[]{},""), placement);
            }
            object.put(StringDecoder.decode(new byte[]{},"")
                    , StringDecoder.decode(new byte[]{},""));
            object.put(StringDecoder.decode(new byte[]{},""), params);
            AnalyticsFacade.logJsonEvent(StringDecoder.decode(new byte[]{},"")
                    , object);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON object that must contain two array keys, and acts only when both are present
     * and SdkFlags.isAllEnabled holds. A non-empty first array loads rewarded ads into AdWaterfall
     * and sets sdkPriorityLoaded; a non-empty second array goes to MediationMiscSdk.setSdkPriority
     * without setting the flag, so it is applied again on each call until the first array loads.
     * Malformed JSON is ignored silently.
     */
    public void applyPriorityConfig(String config)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        LogUtils.v(TAG, StringDecoder.decode(new byte[]{},"") + config);
        // Null or empty input, or an ad array already loaded, returns before any parsing.
        if (TextUtils.isEmpty(config) || sdkPriorityLoaded)
        {
            return;
        }
        try
        {
            JSONObject json = new JSONObject(config);
            if (SdkFlags.isAllEnabled()
                    && json.has(StringDecoder.decode(new byte[]{},"")) && json.has(StringDecoder.decode(new byte[]{},"")))
            {
                JSONArray adPriority = json.optJSONArray(StringDecoder.decode(new byte[]{},""));
                JSONArray iapPriority = json.optJSONArray(StringDecoder.decode(new byte[]{},""));
                if (null != adPriority && adPriority.length() > 0)
                {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    AdWaterfall.getInstance().loadRewardedAds(adPriority);
                    sdkPriorityLoaded = true;
                }
                if (null != iapPriority && iapPriority.length() > 0)
                {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    MediationMiscSdk.setSdkPriority(iapPriority);
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Same pattern as applyPriorityConfig, but with one array key whose non-empty value goes to
     * MediationMiscSdk.setIconAdConfig and sets iconConfigLoaded.
     */
    public void applyIconConfig(String config)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        LogUtils.v(TAG, StringDecoder.decode(new byte[]{},"") + config);
        if (TextUtils.isEmpty(config) || iconConfigLoaded)
        {
            return;
        }
        try
        {
            JSONObject json = new JSONObject(config);
            if (SdkFlags.isAllEnabled()
                    && json.has(StringDecoder.decode(new byte[]{},"")))
            {
                JSONArray iconPriority = json.optJSONArray(StringDecoder.decode(new byte[]{},""));
                if (null != iconPriority && iconPriority.length() > 0)
                {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    MediationMiscSdk.setIconAdConfig(iconPriority);
                    iconConfigLoaded = true;
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    public long getLastShowTime()
    {
        return lastShowTime;
    }

    public boolean hasInterstitialAd(String placementId)
    {
        return AdWaterfall.getInstance().hasInterstitialAd(placementId);
    }

    public boolean hasRewardedVideo(String placementId)
    {
        // Also true when only an interstitial is ready, matching the interstitial fallback in the
        // show methods.
        return AdWaterfall.getInstance().hasRewardedVideo(placementId)
                || hasInterstitialAd(placementId);
    }

    public void hideBannerAd()
    {
        BannerAdManager.getInstance().hideBannerAd();
    }

    public void reportPlacementShow(String placementId)
    {
        // Network and ad type are null, so params carry only the event and the placement.
        reportEvent(StringDecoder.decode(new byte[]{},""), null, null, placementId);
    }

    public void reportPlacementLoad(String placementId)
    {
        reportEvent(StringDecoder.decode(new byte[]{},""), null, null, placementId);
    }

    /**
     * Same choice as showRewardedVideo but without logging an event first; the fallback requests
     * an interstitial without checking hasInterstitialAd.
     */
    public void showRewardedOrInterstitial(String placementId)
    {
        if (AdWaterfall.getInstance().hasRewardedVideo(placementId))
        {
            AdWaterfall.getInstance().showRewardedVideo(placementId);
        }
        else
        {
            // Set before the show call, so the flag is already true while that call runs.
            showingInterstitial = true;
            AdWaterfall.getInstance().showInterstitialAd(placementId);
        }
    }

    /**
     * Mirrors applyPriorityConfig with its own flag: the ad array goes to
     * AdWaterfall.loadInterstitialAds and the second array to
     * MediationMiscSdk.setAdsInterstitialPriority.
     */
    public void applyInterstitialPriority(String config)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        LogUtils.v(TAG, StringDecoder.decode(new byte[]{},"") + config);
        if (TextUtils.isEmpty(config) || interstitialPriorityLoaded)
        {
            return;
        }
        try
        {
            JSONObject json = new JSONObject(config);
            if (SdkFlags.isAllEnabled()
                    && json.has(StringDecoder.decode(new byte[]{},"")) && json.has(StringDecoder.decode(new byte[]{},"")))
            {
                JSONArray adPriority = json.optJSONArray(StringDecoder.decode(new byte[]{},""));
                JSONArray iapPriority = json.optJSONArray(StringDecoder.decode(new byte[]{},""));
                if (null != adPriority && adPriority.length() > 0)
                {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    AdWaterfall.getInstance().loadInterstitialAds(adPriority);
                    interstitialPriorityLoaded = true;
                }
                if (null != iapPriority && iapPriority.length() > 0)
                {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    MediationMiscSdk.setAdsInterstitialPriority(iapPriority);
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    public void showBannerAd(int adSize)
    {
        BannerAdManager.getInstance().showBannerAd(adSize);
    }

    public void showInterstitialAd(String placementId)
    {
        // Cleared so a flag left by an earlier fallback does not carry over to a direct
        // interstitial request.
        showingInterstitial = false;
        AdWaterfall.getInstance().showInterstitialAd(placementId);
    }

    public void showRewardedVideo(String placementId)
    {
        // Logged before the availability check, so it is recorded whichever ad type is then shown.
        reportEvent(StringDecoder.decode(new byte[]{},""), null, null, placementId);
        if (AdWaterfall.getInstance().hasRewardedVideo(placementId))
        {
            AdWaterfall.getInstance().showRewardedVideo(placementId);
        }
        else
        {
            showingInterstitial = true;
            AdWaterfall.getInstance().showInterstitialAd(placementId);
        }
    }

    private void initBannerAd(Activity activity, ViewGroup adRootView)
    {
        // setListener returns the manager, which allows the chain, and attaches the listener
        // before initBannerAd runs.
        BannerAdManager
                .getInstance()
                .setListener(new CallbackForwarder(this))
                .initBannerAd(activity, adRootView);
    }

    public void setInterstitialListener(AdEventListener adStateListener)
    {
        interstitialListener = adStateListener;
    }

    public void setListener(AdEventListener adStateListener)
    {
        listener = adStateListener;
    }

    public void setRewardedListener(AdEventListener rewardedListener)
    {
        this.rewardedListener = rewardedListener;
    }

    /**
     * Mediation is initialised first, then rewarded, interstitial and banner in that order;
     * bannerRootView goes only to the banner manager.
     */
    public void initialize(Activity activity, ViewGroup bannerRootView)
    {
        MediationManager.initAppLovin(activity);
        initRewardedAds(activity);
        initInterstitialAds(activity);
        initBannerAd(activity, bannerRootView);
    }
}
