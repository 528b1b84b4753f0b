/*
 * Singleton that loads and shows one interstitial and retries failed loads with growing delays. An
 * ad unit id plus a usable activity create the wrapper, and InterstitialListener handles its
 * callbacks. scheduleRetry posts the shared InterstitialReloadTask to the AppGlobals handler,
 * which reloads the current wrapper. Showing requires a ready wrapper. The placement is kept in
 * the static lastPlacement so the callbacks can report it.
 */
package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads3.InterstitialAdWrapper;
import com.appsflyer.independent.AppGlobals;
import decoder.StringDecoder;

import java.util.Date;

public class InterstitialAdManager {
    private static String TAG;
    private static final InterstitialAdManager INSTANCE;
    /**
     * Static and overwritten on each show. Callbacks report the most recently shown placement, or
     * an empty string before the first show.
     */
    public static String lastPlacement;
    /**
     * Package-private so the listener and the reload task can reach it. It stays null until
     * loadForActivity first succeeds.
     */
    InterstitialAdWrapper interstitialAd;
    AdEventListener listener;
    private long lastShowTime;
    private String adUnitId;
    private int retryCount;
    /**
     * A single Runnable instance, reused for every retry.
     */
    private final Runnable retryTask;

    static {
        TAG = "";
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new InterstitialAdManager();
        lastPlacement = "";
    }

    private InterstitialAdManager() {
        this.listener = null;
        this.lastShowTime = 0L;
        this.adUnitId = "";
        this.retryCount = 0;
        this.retryTask = new InterstitialReloadTask(this);
    }

    /**
     * Each successful call builds a new wrapper and replaces the field, so a previously loaded ad
     * is dropped rather than reused.
     */
    private void loadForActivity(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // A null or finishing activity falls through to the error log and leaves the current
        // wrapper untouched.
        if (activity != null) {
            if (!activity.isFinishing()) {
                interstitialAd = new InterstitialAdWrapper(adUnitId, activity);
                interstitialAd.setListener(new InterstitialListener(this));
                interstitialAd.loadAd();
                return;
            }
        }
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    // Reloads with exponential backoff, capped at 2^9 seconds.
    final void scheduleRetry() {
        // The delay is 2^retryCount seconds, so counts 0, 1 and 2 give 1 s, 2 s and 4 s. From 9
        // on, the count is clamped and the delay stays at 512 s, even though the increment leaves
        // the field at 10 between calls.
        if (retryCount > 9) {
            retryCount = 9;
        }
        AppGlobals.getHandler().postDelayed(retryTask, (int) Math.pow(2.0, retryCount) * 1000);
        retryCount++;
    }

    /**
     * Called by the listener after a load, display or close, so the next failure retries after 1 s
     * again.
     */
    final void resetRetryCount() {
        retryCount = 0;
    }

    public InterstitialAdManager withActivity(Activity activity) {
        loadForActivity(activity);
        return this;
    }

    public void recordShowTime() {
        // Wall-clock milliseconds since the epoch. It is set on display and again on close.
        lastShowTime = new Date().getTime();
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * The placement argument does not affect the result; readiness comes from the single wrapper.
     */
    public boolean hasInterstitialAd(String param) {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isReady();
    }

    public InterstitialAdManager setAdUnitId(String param) {
        adUnitId = param;
        return this;
    }

    /**
     * Unlike setAdUnitId, a new non-empty id triggers an immediate load against the current
     * AppGlobals activity, on the calling thread.
     */
    public InterstitialAdManager setAdUnitIdAndLoad(String param) {
        if (TextUtils.isEmpty(param)) {
            Log.v(
                    InterstitialAdManager.TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(param, adUnitId)) {
            Log.v(
                    InterstitialAdManager.TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        adUnitId = param;
        Log.v(InterstitialAdManager.TAG,
                StringDecoder.decode(new byte[]{}, ""));
        loadForActivity(AppGlobals.getActivity());
        return this;
    }

    /**
     * Ignores the call when no ready ad exists. lastPlacement is set before showAd so the display
     * callbacks report this placement.
     */
    public void showInterstitialAd(String param) {
        if (hasInterstitialAd(param)) {
            InterstitialAdManager.lastPlacement = param;
            interstitialAd.showAd(param);
        }
    }

    public InterstitialAdManager setListener(AdEventListener param) {
        listener = param;
        return this;
    }
}
