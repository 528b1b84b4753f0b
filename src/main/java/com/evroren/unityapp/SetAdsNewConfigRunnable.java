/*
 * Captures a config string so it can be applied later as a Runnable by passing it unchanged to
 * AdsBridge.setAdsNewConfig.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class SetAdsNewConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      
              SetAdsNewConfigRunnable(UnityPlayerActivity activity, String config)
      {
        this.activity = activity;
        this.config = config;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setAdsNewConfig(config);
      }
    }
