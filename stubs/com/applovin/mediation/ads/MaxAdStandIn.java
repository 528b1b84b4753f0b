// Part of the AppLovin MAX stand-in (not a MAX class): the ad that the stand-in ads report, the failure a test
// may set for the next loads, and the posting of each event to the main thread, where MAX reports them.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

public final class MaxAdStandIn implements MaxAd, MaxError, MaxReward {
    /** Set by a test: while not null, every load fails with this as its failure info. */
    public static String loadFailure = null;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    MaxAdStandIn(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getNetworkPlacement() {
        return placement == null ? "" : placement;
    }

    @Override
    public double getRevenue() {
        return 0.0d;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdLoadFailureInfo() {
        return loadFailure;
    }
}
