/*
 * Wraps the ad calls of the AppsFlyerLib singleton behind one AdManager instance that is created
 * when the class loads. init must run first. It initializes the SDK with the activity and
 * container, then installs one adapter per ad format as the SDK's listener. Each adapter reads the
 * matching listener field of this manager when an event arrives. A listener set through the
 * setters before or after init therefore takes effect, and a null field drops the event. Show and
 * availability queries pass straight through to the SDK.
 */
package ads;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import app.support.DpUtils;
import codec.StringDecoder;

import com.appsflyer.independent.AppsFlyerLib;
import ads.bridge.AdEventListener;
import com.evroren.unityapp.App;

public class AdManager {

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasInterstitialAd(String id) {
        return AppsFlyerLib.getInstance().hasInterstitialAd(id);
    }

    public boolean hasRewardedVideo(String id) {
        return AppsFlyerLib.getInstance().hasRewardedVideo(id);
    }

    public void hideBannerAd() {
        AppsFlyerLib.getInstance().hideBannerAd();
    }

    /**
     * Initializes the SDK, then hands it the video, interstitial and banner adapters in that
     * order, each bound to this manager.
     */
    public void init(Activity activity, ViewGroup adContainer) {
        AppsFlyerLib.getInstance().init(activity, adContainer);
        this.registerVideoListener(activity);
        this.registerInterstitialListener(activity);
        this.registerBannerListener(activity, adContainer);
    }

    public void setBannerAdListener(AdEventListener listener) {
        this.bannerAdListener = listener;
    }

    public void setInterstitialAdListener(AdEventListener listener) {
        this.interstitialAdListener = listener;
    }

    public void setVideoAdListener(AdEventListener listener) {
        this.videoAdListener = listener;
    }

    /**
     * The position value is passed on unchanged, so its meaning is whatever the SDK's showBannerAd
     * gives it.
     */
    public void showBannerAd(int position) {
        AppsFlyerLib.getInstance().showBannerAd(position);
    }

    public void showInterstitialAd(String id) {
        AppsFlyerLib.getInstance().showInterstitialAd(id);
    }

    public void showRewardedVideo(String id) {
        AppsFlyerLib.getInstance().showRewardedVideo(id);
    }

    private void registerBannerListener(Activity activity, ViewGroup adContainer) {
        AdEventListener listener = new BannerAdListenerAdapter(this);
        AppsFlyerLib.getInstance().setBannerAdListener(listener);
    }

    private void registerInterstitialListener(Activity activity) {
        AdEventListener listener = new InterstitialAdListenerAdapter(this);
        AppsFlyerLib.getInstance().setInterstitialAdListener(listener);
    }

    private void registerVideoListener(Activity activity) {
        AdEventListener listener = new VideoAdListenerAdapter(this);
        AppsFlyerLib.getInstance().setVideoAdListener(listener);
    }

    void trackEvent(String event, String type, String id) {

    }

    /**
     * Resets the show counter, increments the day's session counter and persists that counter
     * through DpUtils under a decoded key.
     */
    private void bumpSessionCount() {
        this.showCount = 0;
        this.dailySessionCount++;

        DpUtils.put(App.instance,
                StringDecoder.decode(new byte[]{}, ""),
                dailySessionCount);
    }

    /**
     * The video adapter calls this on each onAdShow, so the counter holds the shows since the last
     * reset in bumpSessionCount.
     */
    final void recordShown() {
        showCount++;
    }

    /**
     * With the limit of 5, counts 0 through 4 pass and the fifth session onward is refused.
     */
    private boolean isUnderDailyLimit() {
        return dailySessionCount < 5;
    }

    private boolean isNewDay() {
        long lastAdShownTime = DpUtils.getLong(App.instance,
                StringDecoder.decode(new byte[]{}, ""),
                0L);
        long now = System.currentTimeMillis();

        // Whole days since the epoch come from integer division by DAY_IN_MILLIS (86,400,000 ms),
        // so the day rolls over at UTC midnight. For example, a stored 172,800,000 is day 2, and a
        // now of 259,199,999 is still day 2, so the method returns false. A missing stored value
        // defaults to 0, which is day 0.
        int lastDays = (int) (lastAdShownTime / DateUtils.DAY_IN_MILLIS);
        int nowDays = (int) (now / DateUtils.DAY_IN_MILLIS);

        if (nowDays == lastDays){
            return false;
        }
        else{
            // The current time is stored only on a new day, so a second call on the same day
            // returns false.
            DpUtils.put(App.instance,
                    StringDecoder.decode(new byte[]{}, ""),
                    now);
            return true;
        }
    }

    /**
     * These fields are package-private so the adapters can read them directly; null means events
     * of that format are not passed on.
     */
    AdEventListener bannerAdListener = null;
    AdEventListener interstitialAdListener = null;
    AdEventListener videoAdListener = null;
    private String lastAdId = "";
    private int showCount = 0;
    private int dailySessionCount = 0;

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The static initializer assigns this when the class loads, so getInstance never returns null.
     */
    private static final AdManager INSTANCE;

    private AdManager() {
    }

    static {
        INSTANCE = new AdManager();
    }
}
