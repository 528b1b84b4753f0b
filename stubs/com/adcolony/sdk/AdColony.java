// Stand-in for the AdColony SDK: ads.mediation.MediationManager only asks for its version.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
