// Stand-in for AppLovin MAX's banner view MaxAdView: a plain view; loadAd reports loaded (or the failure a test
// set) to the listener on the main thread; auto-refresh is a flag. It prints a line when it is put on screen and
// when it is taken off.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        final String failure = MaxAdStandIn.loadFailure;
        MaxAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                MaxAdStandIn ad = new MaxAdStandIn(adUnitId, MaxAdFormat.BANNER, null);
                if (listener == null) return;
                if (failure != null) {
                    listener.onAdLoadFailed(adUnitId, ad);
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        System.out.println("[MAX] banner " + adUnitId + " shown");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.out.println("[MAX] banner " + adUnitId + " closed");
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public boolean isAutoRefreshing() {
        return autoRefresh;
    }
}
