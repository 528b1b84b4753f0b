/*
 * Relays the six interstitial ad events from the ad bridge to AppsFlyerLib's
 * interstitialAdListener, reading the field at the moment of each event. While the field is null,
 * events are discarded with no queueing, so events fired before a listener is set are lost.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;

class InterstitialAdListenerAdapter implements AdEventListener {
    /**
     * Owner whose interstitialAdListener field is consulted on every callback.
     */
    final AppsFlyerLib appsFlyerLib;

    InterstitialAdListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdClicked(str);
        }
    }

    @Override
    public void onAdClosed(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdClosed(str);
        }
    }

    @Override
    public void onAdLoadFailed(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdLoadFailed(str);
        }
    }

    @Override
    public void onAdLoaded(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdLoaded(str);
        }
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdRewarded(str);
        }
    }

    @Override
    public void onAdShow(String str) {
        if (this.appsFlyerLib.interstitialAdListener != null) {
            this.appsFlyerLib.interstitialAdListener.onAdShow(str);
        }
    }
}
