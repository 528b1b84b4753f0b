/*
 * Forwards BillingManager events to BillingState.listener. Only response codes and processed
 * purchases reach the listener; the other callbacks do nothing. The query flags are set by
 * TimedLoginTask.queryProductDetails.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

// The billing facade's state: which product-details queries have answered, and BillingManager's events handed on to
// the game's listener (BillingState.listener).
class BillingManager2 implements BillingManager.BillingEventListener {
    boolean inAppQueryReady;
    boolean inAppSetupReady;
    boolean subsQueryReady;
    boolean subsSetupReady;
    BillingManager manager;

    @Override
    public void onResponseCode(int responseCode) {
        if (BillingState.listener != null) {
            BillingState.listener.onBillingPurchasesResult(responseCode);
        }
    }

    @Override
    public void onProductError(String sku, int responseCode) {
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase) {
    }

    @Override
    public void onBillingSetupFinished() {
    }

    @Override
    public void onPurchaseProcessed(Purchase purchase) {
        // A null listener or a purchase without SKUs stops here, so get(0) below never fails.
        if (BillingState.listener == null || purchase.getSkus().isEmpty()) {
            return;
        }
        // Only the first SKU is reported, so a purchase of several products reaches the listener
        // as its first one.
        String sku = purchase.getSkus().get(0);
        // Subscriptions report the SKU alone, while one-time products also pass the purchase
        // token.
        if (this.manager.isSubscriptionPurchase(purchase)) {
            BillingState.listener.onBillingSubscribePurchased(sku);
        } else {
            BillingState.listener.onBillingIapPurchased(sku, purchase.getPurchaseToken());
        }
    }

    @Override
    public void onConsumeFinished(String purchaseToken, int responseCode) {
    }

    @Override
    public void onDisconnected() {
    }
}
