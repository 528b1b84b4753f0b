/*
 * The URI is fixed at construction; run() makes one static call on the thread that executes the
 * task.
 */
package com.evroren.unityapp;

/**
 * Forwards a message to {@link AppConfig#openUri(String)}.
 */
class OpenUriRunnable implements Runnable {
  final UnityPlayerActivity activity;
  final String uri;

  OpenUriRunnable(UnityPlayerActivity activity, String uri) {
    this.activity = activity;
    this.uri = uri;
  }

  @Override public void run() {
    AppConfig.openUri(uri);
  }
}
