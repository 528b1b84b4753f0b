package com.evroren.unityapp;

class ApplicationInitTask implements Runnable {
    final InstallReferrerCallback callback;

    ApplicationInitTask(InstallReferrerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.manager.init(this.callback.context.getApplicationContext());
    }
}
