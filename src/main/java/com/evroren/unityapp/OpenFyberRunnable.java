/*
 * When run, shows the activity's offerwall if one is set; mOfferWall is read at run time, not at
 * construction.
 */
package com.evroren.unityapp;

class OpenFyberRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      
              OpenFyberRunnable(UnityPlayerActivity activity)
      {
        this.activity = activity;
      }
      
      public void run()
      {
        if (activity.mOfferWall != null)
        {
          activity.mOfferWall.show();
        }
      }
    }
