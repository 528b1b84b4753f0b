package com.evroren.unityapp;

class OpenTayjorRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      
              OpenTayjorRunnable(UnityPlayerActivity activity)
      {
        this.activity = activity;
      }
      
      public void run()
      {
        if (activity.mOfferWall != null)
        {
          activity.mOfferWall.showTapjoy();
        }
      }
    }
