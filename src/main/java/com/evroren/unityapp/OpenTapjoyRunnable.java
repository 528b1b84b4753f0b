/*
 * When run, calls showTapjoy on the activity's offerwall if one is set; mOfferWall is read at run
 * time.
 */
package com.evroren.unityapp;

class OpenTapjoyRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      
              OpenTapjoyRunnable(UnityPlayerActivity activity)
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
