// Stand-in for the Pangle SDK entry point: ads.mediation.MediationManager only asks its ad manager for the version.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
