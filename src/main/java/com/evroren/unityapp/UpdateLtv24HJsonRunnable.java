/*
 * Captures a JSON config string so it can be run later as a Runnable and passed unchanged to
 * AdsBridge.onUpdateLtv24HJson.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class UpdateLtv24HJsonRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      
              UpdateLtv24HJsonRunnable(UnityPlayerActivity activity, String config)
      {
        this.activity = activity;
        this.config = config;
      }
      
      public void run()
      {
        AdsBridge.getInstance().onUpdateLtv24HJson(config);
      }
    }
