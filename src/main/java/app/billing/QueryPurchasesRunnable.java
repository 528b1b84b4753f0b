/*
 * Starts an asynchronous purchase-history query for one SKU type. It skips the query when the type
 * equals a fixed type string and the manager reports no subscription support. skuType must not be
 * null.
 */
package app.billing;

import me.StringDecoder;

class QueryPurchasesRunnable implements Runnable {
    final String skuType;
    final BillingManager manager;

    QueryPurchasesRunnable(BillingManager manager, String skuType) {
        this.manager = manager;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        if (this.skuType.equals(StringDecoder.decode(new byte[]{}, "")) && !this.manager.isSubscriptionSupported()) {
            return;
        }
        this.manager.billingClient.queryPurchaseHistoryAsync(this.skuType, new QueryPurchasesListener(this));
    }
}
