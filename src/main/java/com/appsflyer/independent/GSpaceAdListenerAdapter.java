/*
 * Passes reward events to AppsFlyerLib's gSpaceAdListener as read at event time; when none is set,
 * the event is dropped.
 */
package com.appsflyer.independent;

import gspace.GSpaceListener;

class GSpaceAdListenerAdapter implements GSpaceListener {
    final AppsFlyerLib appsFlyerLib;

    GSpaceAdListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.gSpaceAdListener != null) {
            this.appsFlyerLib.gSpaceAdListener.onAdRewarded(str);
        }
    }
}
