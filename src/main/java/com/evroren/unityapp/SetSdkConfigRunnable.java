/*
 * Captures an SDK config string so it can be applied later as a Runnable by passing it unchanged
 * to the shared AdsBridge.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class SetSdkConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      
              SetSdkConfigRunnable(UnityPlayerActivity activity, String config)
      {
        this.activity = activity;
        this.config = config;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setSdkConfig(config);
      }
    }
