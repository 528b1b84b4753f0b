// Stand-in for the Maticoo (zMaticoo) SDK: ads.mediation.MediationManager only tells it of pause and resume.
package com.maticoo.sdk.core;

import android.app.Activity;

public class MaticooAds {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
