/*
 * Runnable that, when run, shows the stored message through DpUtils using the global application
 * context.
 */
package com.evroren.unityapp;

import core.AppContext;

import app.support.DpUtils;

final class NotifyRunnable implements Runnable {

    final String message;

    NotifyRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        DpUtils.showMessage(AppContext.context, message);
    }
}
