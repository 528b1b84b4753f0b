/*
 * Forwards every banner ad event from the ad bridge to the bannerAdListener that AppsFlyerLib
 * holds when the event arrives. The field is read on each call rather than stored here, so
 * replacing or clearing it on AppsFlyerLib takes effect from the next event. While the field is
 * null, events are dropped with no queueing.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;

class BannerAdListenerAdapter implements AdEventListener {
    /**
     * Owner whose listener field is read on every event; this adapter holds no listener of its
     * own.
     */
    final AppsFlyerLib appsFlyerLib;

    BannerAdListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdClicked(str);
        }
    }

    @Override
    public void onAdClosed(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdClosed(str);
        }
    }

    @Override
    public void onAdLoadFailed(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdLoadFailed(str);
        }
    }

    @Override
    public void onAdLoaded(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdLoaded(str);
        }
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdRewarded(str);
        }
    }

    @Override
    public void onAdShow(String str) {
        if (this.appsFlyerLib.bannerAdListener != null) {
            this.appsFlyerLib.bannerAdListener.onAdShow(str);
        }
    }
}
