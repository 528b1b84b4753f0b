// Stand-in for ironSource's utilities: ads.mediation.MediationManager only asks for the SDK version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
