/*
 * Runnable that, when run, asks the shared ads bridge singleton to show the interstitial ad for
 * the placement captured at construction.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

/**
 * Shows an interstitial ad placement.
 */
class InterstitialAdRunnable implements Runnable {
  final UnityPlayerActivity activity;
  final String adPlacement;

  InterstitialAdRunnable(UnityPlayerActivity activity, String adPlacement) {
    this.activity = activity;
    this.adPlacement = adPlacement;
  }

  @Override public void run() {
    AdsBridge.getInstance().showInterstitialAd(adPlacement);
  }
}
