// Stand-in for AppLovin's SDK settings: only the verbose-logging switch that ads.mediation.MediationManager sets.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
    }
}
