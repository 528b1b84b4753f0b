// Stand-in for Google Play Billing Library 4.x: told when an acknowledgement ends.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
