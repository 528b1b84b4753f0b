/*
 * Captures a placement id so a hide-interactive request can be run later as a Runnable and
 * forwarded unchanged to the shared AdsBridge instance.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class NewbyearHideInteractiveRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      
              NewbyearHideInteractiveRunnable(UnityPlayerActivity activity, String placementId)
      {
        this.activity = activity;
        this.placementId = placementId;
      }
      
      public void run()
      {
        AdsBridge.getInstance().newbyearHideInteractive(placementId);
      }
    }
