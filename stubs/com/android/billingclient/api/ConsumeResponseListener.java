// Stand-in for Google Play Billing Library 4.x: told when a consumption ends.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
