/*
 * Captures a placement id with x, y, width and height values so a show-icon request can run later
 * as a Runnable; run passes them unchanged, in constructor order, to the shared AdsBridge.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class OkSpinShowIconRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      final int x;
      final int y;
      final int width;
      final int height;
      
              OkSpinShowIconRunnable(UnityPlayerActivity activity, String placementId, int x, int y, int width, int height)
      {
        this.activity = activity;
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
      }
      
      public void run()
      {
        AdsBridge.getInstance().okSpinShowIconAd(placementId, x, y, width, height);
      }
    }
