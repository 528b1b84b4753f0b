/*
 * Run by ShareHelper's handler after its delay, and marks the latest share as finished.
 */
package com.evroren.unityapp;

final class ShareFlagResetTask implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        ShareHelper.shareFinished = true;
    }
}
