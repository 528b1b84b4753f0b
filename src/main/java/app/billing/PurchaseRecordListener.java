/*
 * Consume callback bound to one purchase. Only when the response code is 0 does it add the
 * purchase to the manager's processedPurchases, notify the listener, log the raw JSON and pass the
 * purchase to trackPurchase. Any other code is dropped without a log or a callback.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import me.StringDecoder;

class PurchaseRecordListener implements ConsumeResponseListener {
    final Purchase purchase;
    final BillingManager manager;

    PurchaseRecordListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String outToken) {
        if (result.getResponseCode() == 0) {
            this.manager.processedPurchases.add(this.purchase);
            this.manager.listener.onPurchaseProcessed(this.purchase);
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + this.purchase.getOriginalJson());
            this.manager.trackPurchase(this.purchase, StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
