/*
 * Receives the result of one AppOpenAd.load started by fetchAd. A loaded ad is written into the
 * owner's appOpenAd, while a failure changes nothing, so a later fetchAd tries again.
 */
package com.appsflyer.ad.ctrl.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AdmobAppOpenAd owner;

    AppOpenLoadCallback(AdmobAppOpenAd owner) {
        this.owner = owner;
    }

    public void setAppOpenAd(AppOpenAd appOpenAd) {
        owner.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        setAppOpenAd(appOpenAd);
    }
}
