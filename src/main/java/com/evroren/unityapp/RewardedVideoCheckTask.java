/*
 * Runnable that asks AdsBridge whether a rewarded video is available for the stored placement; the
 * held activity is never read, and any result is unused here.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class RewardedVideoCheckTask implements Runnable {
    final String placement;
    final UnityPlayerActivity activity;

    RewardedVideoCheckTask(UnityPlayerActivity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().hasRewardedVideo(placement);
    }
}
