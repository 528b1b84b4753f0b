/*
 * Makes the same call as OpenAppInGooglePlayRunnable: AppConfig.openLink with this activity's
 * package name.
 */
package com.evroren.unityapp;

class RateStarRunnable implements Runnable {
  final UnityPlayerActivity activity;

  RateStarRunnable(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    AppConfig.openLink(activity.getPackageName());
  }
}
