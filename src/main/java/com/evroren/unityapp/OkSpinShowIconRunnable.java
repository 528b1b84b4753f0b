package com.evroren.unityapp;

import ads.AdsBridge;

class OkSpinShowIconRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String placementId;
      final int width;
      final int height;
      final int left;
      final int top;
      
              OkSpinShowIconRunnable(UnityPlayerActivity activity, String placementId, int width, int height, int left, int top)
      {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
      }
      
      public void run()
      {
        AdsBridge.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
      }
    }
