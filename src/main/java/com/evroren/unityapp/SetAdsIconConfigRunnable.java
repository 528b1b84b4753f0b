/*
 * Captures an icon config string so it can be applied later as a Runnable by passing it unchanged
 * to the shared AdsBridge.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class SetAdsIconConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      
              SetAdsIconConfigRunnable(UnityPlayerActivity activity, String config)
      {
        this.activity = activity;
        this.config = config;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setAdsIconConfig(config);
      }
    }
