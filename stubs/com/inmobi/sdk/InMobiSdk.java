// Stand-in for the InMobi SDK: ads.mediation.MediationManager only asks for its version.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
