package com.evroren.unityapp;

class ApplicationInitTask implements Runnable {
    final InstallReferrerCallback callback;

    ApplicationInitTask(InstallReferrerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.app.init(this.callback.context.getApplicationContext());
    }
}
