package com.evroren.unityapp;

/**
 * Runnable that does nothing.
 */
class NoOpRunnable implements Runnable {
  final UnityPlayerActivity activity;

  NoOpRunnable(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // Intentionally empty.
  }
}
