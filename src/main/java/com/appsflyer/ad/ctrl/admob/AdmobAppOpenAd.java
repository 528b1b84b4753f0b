/*
 * Loads and shows a full-screen app-open ad whenever the app process returns to the foreground.
 * The constructor registers for per-activity callbacks, which keep currentActivity set to the
 * latest started or resumed activity. It also registers for process lifecycle events, and ON_START
 * runs showAdIfAvailable. That method either shows the loaded ad on currentActivity or calls
 * fetchAd, whose AppOpenLoadCallback later stores the result in appOpenAd. FullScreenCallback
 * clears the ad after display and fetches again, and recycle undoes both registrations.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import me.StringDecoder;
import analytics2.AnalyticsFacade;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    String AD_UNIT_ID = "";
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private final Application myApplication;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so every instance shares it; it is true only while an ad is on screen, which stops a
     * second show from starting during the first.
     */
    static boolean isShowingAd = false;
    AppOpenAd appOpenAd = null;

    public AdmobAppOpenAd(Application application, String adUnitId) {
        this.AD_UNIT_ID = adUnitId;
        this.myApplication = application;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Adding the observer while the process is already started makes the lifecycle library
        // replay ON_START at once, so the first fetch can begin here.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    final void logAd(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId) {
        AnalyticsFacade.logAd(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId);
    }

    public void fetchAd() {
        if (myApplication == null) return;
        // An empty id, such as the one recycle leaves, or an id matching the decoded string stops
        // any load.
        if (TextUtils.isEmpty(AD_UNIT_ID) || TextUtils.equals(AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        // Availability also needs a tracked activity, so an ad loaded while no activity is tracked
        // does not prevent a fresh load.
        if (isAdAvailable()) {
            return;
        }
        // A new callback is made per request, and only its onAdLoaded writes appOpenAd, so a
        // failed load leaves the field as it was.
        loadCallback = new AppOpenLoadCallback(this);

        AdRequest request = getAdRequest();
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && currentActivity != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared, so destroying an older activity after a newer one
        // started keeps the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void recycle() {
        // Emptying the id makes any later fetchAd return early, even if a lifecycle event still
        // reaches this object.
        this.AD_UNIT_ID = "";
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception ignored) {

            }
        }
    }

    public void showAdIfAvailable() {
        try {
            if (isShowingAd || !isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                fetchAd();
                return;
            }
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            // The callback is attached just before show, so dismissal or failure can clear
            // appOpenAd and start the next load.
            FullScreenCallback fullScreenContentCallback = new FullScreenCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } catch (Exception ignored) {
        }
    }

    public void updateUnitId(String adUnitId) {

        // This only changes the id used by the next fetchAd; an ad already loaded under the old id
        // is kept and may still be shown.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, AD_UNIT_ID)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.AD_UNIT_ID = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

    }

}
