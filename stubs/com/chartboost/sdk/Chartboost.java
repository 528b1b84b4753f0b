// Stand-in for the Chartboost SDK: ads.mediation.MediationManager only asks for its version.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
