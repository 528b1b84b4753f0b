// Stand-in for the Unity Ads SDK: ads.mediation.MediationManager only asks for its version.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "stand-in";
    }
}
