/*
 * Captures a placement id with x, y, space, adType and autoNext values so a show-icon request can
 * run later as a Runnable; run passes all six unchanged, in constructor order, to the shared
 * AdsBridge.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class AdFlyShowIconRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      final int x;
      final int y;
      final int space;
      final int adType;
      final boolean autoNext;

      AdFlyShowIconRunnable(UnityPlayerActivity activity, String placementId, int x, int y, int space, int adType, boolean autoNext)
      {
        this.activity = activity; this.placementId = placementId; this.x = x; this.y = y; this.space = space; this.adType = adType; this.autoNext = autoNext;
      }

      public void run()
      {
        AdsBridge.getInstance().adFlyShowIconAd(placementId, x, y, space, adType, autoNext);
      }
    }
