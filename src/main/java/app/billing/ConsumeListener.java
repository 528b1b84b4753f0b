/*
 * Reports each consume result to the manager's listener as the token and raw response code,
 * whether the consume succeeded or not.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeListener implements ConsumeResponseListener {
    final BillingManager manager;

    ConsumeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        this.manager.listener.onConsumeFinished(purchaseToken, billingResult.getResponseCode());
    }
}
