package com.evroren.unityapp;

import ads.AdsBridge;

class SetNetOptConfigRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String config;
      final String uid;
      
              SetNetOptConfigRunnable(UnityPlayerActivity activity, String config, String uid)
      {
        this.activity = activity;
        this.config = config;
        this.uid = uid;
      }
      
      public void run()
      {
        AdsBridge.getInstance().setNetOptConfig(config, uid);
      }
    }
