/*
 * Runnable that asks the shared AdsBridge to show the banner ad when it is executed.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class ShowBannerRunnable implements Runnable {
    final UnityPlayerActivity activity;

    ShowBannerRunnable(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AdsBridge.getInstance().showBanner();
    }
}
