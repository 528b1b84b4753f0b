// Stand-in for AppLovin MAX's MaxInterstitialAd: loadAd reports loaded (or the failure a test set) and makes the
// ad ready; showAd on a ready ad reports displayed (and its revenue, 0), then hidden; every event reaches the listener on the main thread.
// A shown ad prints a line when it shows and when it goes.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    final String adUnitId;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    MaxAdFormat format() {
        return MaxAdFormat.INTERSTITIAL;
    }

    public void loadAd() {
        final String failure = MaxAdStandIn.loadFailure;
        MaxAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                MaxAdStandIn ad = new MaxAdStandIn(adUnitId, format(), null);
                if (failure != null) {
                    ready = false;
                    if (listener != null) listener.onAdLoadFailed(adUnitId, ad);
                    return;
                }
                ready = true;
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(final String placement) {
        final MaxAdStandIn ad = new MaxAdStandIn(adUnitId, format(), placement);
        if (!ready) {
            MaxAdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdDisplayFailed(ad, ad);
                }
            });
            return;
        }
        ready = false;
        MaxAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("[MAX] " + format().getDisplayName() + " ad " + adUnitId + " shown (" + placement + ")");
                if (listener != null) listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                onShown(ad);
                System.out.println("[MAX] " + format().getDisplayName() + " ad " + adUnitId + " closed");
                if (listener != null) listener.onAdHidden(ad);
            }
        });
    }

    void onShown(MaxAdStandIn ad) {
    }
}
