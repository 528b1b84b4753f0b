package com.evroren.unityapp;

/**
 * Forwards a message to {@link AppConfig#openUri(String)}.
 */
class UnityMessageRunnable implements Runnable {
  final UnityPlayerActivity activity;
  final String info;

  UnityMessageRunnable(UnityPlayerActivity activity, String info) {
    this.activity = activity;
    this.info = info;
  }

  @Override public void run() {
    AppConfig.openUri(info);
  }
}
