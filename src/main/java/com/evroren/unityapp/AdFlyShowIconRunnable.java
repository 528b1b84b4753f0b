package com.evroren.unityapp;

import ads.AdsBridge;

class AdFlyShowIconRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      final int width;
      final int height;
      final int left;
      final int top;
      final boolean enabled;

      AdFlyShowIconRunnable(UnityPlayerActivity activity, String placementId, int width, int height, int left, int top, boolean enabled)
      {
        this.activity = activity; this.placementId = placementId; this.width = width; this.height = height; this.left = left; this.top = top; this.enabled = enabled;
      }

      public void run()
      {
        AdsBridge.getInstance().adFlyShowIconAd(placementId, width, height, left, top, enabled);
      }
    }
