/*
 * Relays video ad events from the ad bridge to AppsFlyerLib's videoAdListener, which is read at
 * event time and skipped while null. Show events differ from the others: the BannerAdRouter
 * singleton is notified first and unconditionally, so it learns of each video show even when no
 * listener is registered.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;
import ads.manager.BannerAdRouter;

class VideoAdListenerAdapter implements AdEventListener {
    final AppsFlyerLib appsFlyerLib;

    VideoAdListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String str) {
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdClicked(str);
        }
    }

    @Override
    public void onAdClosed(String str) {
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdClosed(str);
        }
    }

    @Override
    public void onAdLoadFailed(String str) {
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdLoadFailed(str);
        }
    }

    @Override
    public void onAdLoaded(String str) {
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdLoaded(str);
        }
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdRewarded(str);
        }
    }

    @Override
    public void onAdShow(String str) {
        // Runs before the null check, so the router hears of the show whatever the listener state.
        BannerAdRouter.getInstance().onVideoAdShow();
        if (this.appsFlyerLib.videoAdListener != null) {
            this.appsFlyerLib.videoAdListener.onAdShow(str);
        }
    }
}
