// Stand-in for Google Mobile Ads (AdMob) app-open ads. Nothing is fetched or drawn: a load reports a loaded ad
// on the main thread; a shown ad reports shown and an impression, then, on the main thread, dismissed, each to the
// FullScreenContentCallback the app set; an ad shown while a test has set showFailure reports instead that it failed
// to show, and so does every later show of that ad. Every ad shown is kept in shownAds, so that a test can see it, and
// it prints a line when it shows and when it goes.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final List<AppOpenAd> shownAds = new ArrayList<>();
    public static boolean showFailure;

    private FullScreenContentCallback callback;
    private boolean failed;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        final AppOpenAd ad = new AppOpenAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback cb = callback;
        failed |= showFailure;
        if (failed && cb != null) {
            cb.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        shownAds.add(this);
        System.out.println("[AdMob] app-open ad shown");
        if (cb == null) {
            return;
        }
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[AdMob] app-open ad closed");
            cb.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
