/*
 * Relays icon ad click, load, reward and show events to AppsFlyerLib's iconAdListener. The field
 * is read anew on each event, so a later swap applies at once. Events that arrive while the field
 * is null are discarded, and this adapter has no close or load-failure callbacks.
 */
package com.appsflyer.independent;

import com.appsflyer.ad.newbyear.icon.AdEvents.AdListener;

class IconAdListenerAdapter implements AdListener {
    final AppsFlyerLib appsFlyerLib;

    IconAdListenerAdapter(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String str) {
        if (this.appsFlyerLib.iconAdListener != null) {
            this.appsFlyerLib.iconAdListener.onAdClicked(str);
        }
    }

    @Override
    public void onAdLoaded(String str) {
        if (this.appsFlyerLib.iconAdListener != null) {
            this.appsFlyerLib.iconAdListener.onAdLoaded(str);
        }
    }

    @Override
    public void onAdRewarded(String str) {
        if (this.appsFlyerLib.iconAdListener != null) {
            this.appsFlyerLib.iconAdListener.onAdRewarded(str);
        }
    }

    @Override
    public void onAdShow(String str) {
        if (this.appsFlyerLib.iconAdListener != null) {
            this.appsFlyerLib.iconAdListener.onAdShow(str);
        }
    }
}
