/*
 * Wraps one consume request as a Runnable so it can be run later. It builds ConsumeParams from the
 * stored purchase token and hands them to the manager's billing client, whose asynchronous answer
 * goes to the supplied listener.
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeRunnable implements Runnable {
    final ConsumeResponseListener consumeListener;
    final String purchaseToken;
    final BillingManager manager;

    ConsumeRunnable(BillingManager manager, String purchaseToken, ConsumeResponseListener consumeResponseListener) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.consumeListener = consumeResponseListener;
    }

    @Override
    public void run() {
        ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
        consumeParamsBuilder.setPurchaseToken(this.purchaseToken);
        this.manager.billingClient.consumeAsync(consumeParamsBuilder.build(), this.consumeListener);
    }
}
