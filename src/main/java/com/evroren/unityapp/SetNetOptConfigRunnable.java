/*
 * Captures one key and value pair so it can be applied later as a Runnable; run forwards both, key
 * first, to AdsBridge.setNetOptConfig.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class SetNetOptConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String key;
      final String value;
      
              SetNetOptConfigRunnable(UnityPlayerActivity activity, String key, String value)
      {
        this.activity = activity;
        this.key = key;
        this.value = value;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setNetOptConfig(key, value);
      }
    }
