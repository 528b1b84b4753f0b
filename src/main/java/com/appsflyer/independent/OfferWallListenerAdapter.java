/*
 * Forwards offer-wall reward events to AppsFlyerLib's offerWallCallBackListener as read at event
 * time; when none is set, the reward is dropped.
 */
package com.appsflyer.independent;

import offerwall.OfferWallListener;

class OfferWallListenerAdapter implements OfferWallListener {
    final AppsFlyerLib appsFlyerLib;

    OfferWallListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.offerWallCallBackListener != null) {
            this.appsFlyerLib.offerWallCallBackListener.onAdRewarded(str);
        }
    }
}
