/*
 * Captures a config string so it can be applied later as a Runnable by passing it unchanged to
 * AdsBridge.setAdsNewbyearConfig.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class SetAdsNewbyearConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      
              SetAdsNewbyearConfigRunnable(UnityPlayerActivity activity, String config)
      {
        this.activity = activity;
        this.config = config;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setAdsNewbyearConfig(config);
      }
    }
