/*
 * Hides the activity's offer wall when run, logging first; when mOfferWall is null the run does
 * nothing and logs nothing.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import android.util.Log;

class OfferWallHideRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      
              OfferWallHideRunnable(UnityPlayerActivity activity)
      {
        this.activity = activity;
      }
      
      public void run()
      {
        if (activity.mOfferWall != null)
        {
          Log.d(activity.TAG, StringDecoder.decode(new byte[] {}, ""));
          activity.mOfferWall.hide();
        }
      }
    }
