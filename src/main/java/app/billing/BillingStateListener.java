/*
 * Receives connection results from the billing client and mirrors them into BillingManager. A
 * successful setup marks the manager ready and runs an optional follow-up action. A disconnect
 * clears the ready flag and notifies the listener.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import me.StringDecoder;

class BillingStateListener implements BillingClientStateListener {
    final Runnable executeOnSuccess;
    final BillingManager manager;

    BillingStateListener(BillingManager manager, Runnable runnable) {
        this.manager = manager;
        this.executeOnSuccess = runnable;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
        // Response code 0 means success; on any other code isReady keeps its previous value and
        // the follow-up action never runs.
        if (responseCode == 0) {
            this.manager.isReady = true;
            Runnable runnable = this.executeOnSuccess;
            if (runnable != null) {
                runnable.run();
            }
        }
        // Recorded for every outcome, after the success action has run.
        this.manager.connectionState = responseCode;
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.manager.isReady = false;
        new OnDisconnectRunnable(this.manager).run();
    }
}
