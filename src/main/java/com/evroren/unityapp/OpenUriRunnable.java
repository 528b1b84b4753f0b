package com.evroren.unityapp;

/**
 * Forwards a message to {@link AppConfig#openUri(String)}.
 */
class OpenUriRunnable implements Runnable {
  final UnityPlayerActivity activity;
  final String info;

  OpenUriRunnable(UnityPlayerActivity activity, String info) {
    this.activity = activity;
    this.info = info;
  }

  @Override public void run() {
    AppConfig.openUri(info);
  }
}
