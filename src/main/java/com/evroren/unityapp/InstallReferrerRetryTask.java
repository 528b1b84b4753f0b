/*
 * Re-runs the referrer manager's initialisation; run() reads the manager and context through the
 * callback at run time and passes the application context.
 */
package com.evroren.unityapp;

class InstallReferrerRetryTask implements Runnable {
    final InstallReferrerCallback callback;

    InstallReferrerRetryTask(InstallReferrerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.manager.init(this.callback.context.getApplicationContext());
    }
}
