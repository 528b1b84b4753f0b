/*
 * Queries current purchases synchronously and hands one combined result to
 * BillingManager.onQueryPurchasesFinished. A first query always runs. A second query of another
 * type runs only when the manager reports subscription support, and its purchases are appended to
 * the first result's list only when that second query succeeds.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import me.StringDecoder;

class MergePurchasesRunnable implements Runnable {
    final BillingManager manager;

    MergePurchasesRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Both logged elapsed times are measured from this one start point, so the second figure
        // includes the time of the first query.
        long start = System.currentTimeMillis();
        Purchase.PurchasesResult purchasesResult = this.manager.billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
        DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, ""));
        if (this.manager.isSubscriptionSupported()) {
            Purchase.PurchasesResult subsResult = this.manager.billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, ""));
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + subsResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + subsResult.getPurchasesList().size());
            if (subsResult.getResponseCode() == 0) {
                // Appends into the list held by the first result, so the forwarded result carries
                // both sets: 2 purchases plus 3 gives 5, while a failed second query leaves 2.
                purchasesResult.getPurchasesList().addAll(subsResult.getPurchasesList());
            } else {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        } else if (purchasesResult.getResponseCode() == 0) {
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        } else {
            DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
        }
        // Runs on every path, including failed queries, so the receiver has to check the response
        // code itself.
        this.manager.onQueryPurchasesFinished(purchasesResult);
    }
}
