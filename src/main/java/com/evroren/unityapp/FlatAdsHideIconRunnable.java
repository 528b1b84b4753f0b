/*
 * Captures a placement id so a hide-icon request can be run later as a Runnable and forwarded to
 * the shared AdsBridge instance.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class FlatAdsHideIconRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      
              FlatAdsHideIconRunnable(UnityPlayerActivity activity, String placementId)
      {
        this.activity = activity;
        this.placementId = placementId;
      }
      
      public void run()
      {
        AdsBridge.getInstance().flatAdsHideIconAd(placementId);
      }
    }
