/*
 * Registered with MediationManager by AppsFlyerLib.init(Activity, ViewGroup). It passes each
 * mediation JSON string unchanged to both revenue trackers, the app.analytics one first and the
 * analytics one second.
 */
package com.appsflyer.independent;

import ads.bridge.MediationListener;
import app.analytics.RevenueTracker;

class ForwardingCallback implements MediationListener {

    final AppsFlyerLib owner;

    ForwardingCallback(AppsFlyerLib outer) {
        this.owner = outer;
    }

    @Override
    public void onMessage(String jsonData) {
        RevenueTracker.getInstance().onRevenueEvent(jsonData);
        analytics.RevenueTracker.getInstance().trackJsonRevenue(jsonData);
    }
}
