package com.evroren.unityapp;

import ads.AdsBridge;

class ForwardStringRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String value;
      
              ForwardStringRunnable(UnityPlayerActivity activity, String value)
      {
        this.activity = activity;
        this.value = value;
      }
      
      public void run()
      {
        AdsBridge.getInstance().logElapsedTime(value);
      }
    }
