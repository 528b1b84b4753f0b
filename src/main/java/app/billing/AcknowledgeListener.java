/*
 * Handles the billing library's acknowledgement callback for one purchase: it adds the purchase to
 * the manager's processedPurchases, notifies the manager's listener, logs the raw purchase JSON
 * and passes the purchase to trackPurchase. The manager and purchase are fixed at construction, so
 * each acknowledgement needs its own instance.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import me.StringDecoder;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final Purchase purchase;
    final BillingManager manager;

    AcknowledgeListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        this.manager.processedPurchases.add(this.purchase);
        this.manager.listener.onPurchaseProcessed(this.purchase);
        DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + this.purchase.getOriginalJson());
        Purchase current = this.purchase;
        // Tracking is skipped when the order ID is null or empty, even though the purchase was
        // already recorded and reported above.
        if (current != null && !TextUtils.isEmpty(current.getOrderId())) {
            this.manager.trackPurchase(this.purchase, StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
