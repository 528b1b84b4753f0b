package com.evroren.unityapp;

class PackageNameRunnable2 implements Runnable {
  final UnityPlayerActivity activity;

  PackageNameRunnable2(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    AppConfig.openLink(activity.getPackageName());
  }
}
