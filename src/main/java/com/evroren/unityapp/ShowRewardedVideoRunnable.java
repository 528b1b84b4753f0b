/*
 * Captures a placement id so a rewarded-video request can be run later as a Runnable and forwarded
 * unchanged to the shared AdsBridge instance.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class ShowRewardedVideoRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      
              ShowRewardedVideoRunnable(UnityPlayerActivity activity, String placementId)
      {
        this.activity = activity;this.placementId = placementId;
      }
      
      public void run()
      {
        AdsBridge.getInstance().showRewardedVideo(placementId);
      }
    }
