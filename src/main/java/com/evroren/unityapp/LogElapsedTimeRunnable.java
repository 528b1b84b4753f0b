/*
 * Defers a call to AdsBridge.logElapsedTime with the value captured at construction, so the
 * logging happens on whichever thread or handler runs this task.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class LogElapsedTimeRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String value;
      
              LogElapsedTimeRunnable(UnityPlayerActivity activity, String value)
      {
        this.activity = activity;
        this.value = value;
      }
      
      public void run()
      {
        AdsBridge.getInstance().logElapsedTime(value);
      }
    }
