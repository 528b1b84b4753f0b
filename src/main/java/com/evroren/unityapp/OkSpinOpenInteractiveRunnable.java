/*
 * Captures a placement id so an open-interactive request can be run later as a Runnable and
 * forwarded unchanged to the shared AdsBridge instance.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class OkSpinOpenInteractiveRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      
              OkSpinOpenInteractiveRunnable(UnityPlayerActivity activity, String placementId)
      {
        this.activity = activity;
        this.placementId = placementId;
      }
      
      public void run()
      {
        AdsBridge.getInstance().okSpinOpenInteractive(placementId);
      }
    }
