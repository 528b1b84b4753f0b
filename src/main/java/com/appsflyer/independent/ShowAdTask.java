/*
 * Defers an ad request: run() passes the token captured at construction to the AdsManager
 * singleton's showRewardedOrInterstitial, on whichever thread executes the task.
 */
package com.appsflyer.independent;

import ads.bridge.AdsManager;

class ShowAdTask implements Runnable {

    final AppsFlyerLib owner;
    final String token;

    ShowAdTask(AppsFlyerLib outer, String tok) {
        this.owner = outer;
        this.token = tok;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showRewardedOrInterstitial(this.token);
    }
}
