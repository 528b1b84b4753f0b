/*
 * When run, calls showIronSource on the activity's offerwall if one is set; mOfferWall is read at
 * run time.
 */
package com.evroren.unityapp;

class OpenIronsourceRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      
              OpenIronsourceRunnable(UnityPlayerActivity activity)
      {
        this.activity = activity;
      }
      
      public void run()
      {
        if (activity.mOfferWall != null)
        {
          activity.mOfferWall.showIronSource();
        }
      }
    }
