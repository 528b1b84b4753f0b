/*
 * Listens for the install referrer service connection on behalf of an InstallReferrerManager,
 * sharing that manager's client and retry runnable and its static retry counter, handled flag and
 * handler. On a successful setup it reads the referrer details and passes a non-empty referrer to
 * the manager. On disconnect it ends the client and either reconnects at once through the
 * manager's init or schedules a delayed retry task, stopping after a fixed attempt count. The
 * connection is ended after every setup result.
 */
package com.evroren.unityapp;

import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

class InstallReferrerCallback implements InstallReferrerStateListener {
    final Context context;
    final InstallReferrerManager manager;

    InstallReferrerCallback(InstallReferrerManager installReferrerManager, Context context) {
        this.manager = installReferrerManager;
        this.context = context;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The old client is ended before any reconnect, because init builds a new client and
        // replaces this one.
        if (this.manager.referrerClient != null) {
            this.manager.referrerClient.endConnection();
        }
        // Reconnect at once for the first 100 attempts, then every three minutes until 120 attempts
        if (InstallReferrerManager.referrerHandled || InstallReferrerManager.retryCount >= 100) {
            InstallReferrerManager.retryCount++;
            // Worked case: at retryCount 119 the increment makes 120, so any pending task is
            // removed and cleared and no further retry is posted.
            if (InstallReferrerManager.retryCount >= 120) {
                if (this.manager.runnable != null) {
                    InstallReferrerManager.handler.removeCallbacks(this.manager.runnable);
                    this.manager.runnable = null;
                    return;
                }
                return;
            }
            // The task is created once and reused, so removeCallbacks above targets the same
            // instance that was posted.
            if (this.manager.runnable == null) {
                this.manager.runnable = new InstallReferrerRetryTask(this);
            }
            InstallReferrerManager.handler.postDelayed(this.manager.runnable, 180000L);
            return;
        }
        InstallReferrerManager.retryCount++;
        this.manager.init(this.context.getApplicationContext());
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                try {
                    ReferrerDetails details = this.manager.referrerClient.getInstallReferrer();
                    // Details with both timestamps at zero are ignored, so no referrer reaches the
                    // manager and the handled flag stays false.
                    if (details.getInstallBeginTimestampSeconds() > 0 || details.getReferrerClickTimestampSeconds() > 0) {
                        String referrer = details.getInstallReferrer();
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                        if (!TextUtils.isEmpty(referrer)) {
                            this.manager.onReferrerReceived(this.context.getApplicationContext(), referrer);
                            InstallReferrerManager.referrerHandled = true;
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                break;
        }
        if (this.manager.referrerClient != null) {
            this.manager.referrerClient.endConnection();
        }
    }
}
