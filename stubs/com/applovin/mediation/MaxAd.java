// Stand-in for AppLovin MAX's MaxAd: the ad a MAX listener is told about (members read by ads3.AdRevenueTracker).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    MaxAdFormat getFormat();
}
