/*
 * Runnable that asks the shared AdsBridge to hide the banner ad when it is executed.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class HideBannerRunnable implements Runnable {
    final UnityPlayerActivity activity;

    HideBannerRunnable(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AdsBridge.getInstance().hideBannerAd();
    }
}
