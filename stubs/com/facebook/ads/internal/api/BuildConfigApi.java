// Stand-in for Meta Audience Network's build info: ads.mediation.MediationManager only asks for its version.
package com.facebook.ads.internal.api;

import android.content.Context;

public class BuildConfigApi {
    public static String getVersionName(Context context) {
        return "stand-in";
    }
}
