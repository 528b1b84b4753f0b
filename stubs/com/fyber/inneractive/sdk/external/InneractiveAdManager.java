// Stand-in for the Fyber (DT Exchange) SDK: ads.mediation.MediationManager only asks for its version.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in";
    }
}
