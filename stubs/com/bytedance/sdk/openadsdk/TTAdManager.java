// Stand-in for Pangle's ad manager: only its SDK version is asked for.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return "stand-in";
    }
}
