// Stand-in for Google Play Billing Library 4.x's client (with no store behind it). It connects; it answers product
// queries from a catalogue that a test or the start hands it (addProduct); a purchase flow ends unpaid (user
// cancelled) and no purchases exist, unless a test's own call sets a purchase (setPurchase). Callbacks come on the
// main thread. It records the tokens it consumed or acknowledged and the last purchase flow, for tests to see.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> paidFlows = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> history = new ArrayList<>();
    /** Purchase tokens consumed and acknowledged, in order, and the last purchase flow launched. */
    public static final List<String> consumed = new ArrayList<>();
    public static final List<String> acknowledged = new ArrayList<>();
    public static BillingFlowParams lastFlow;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Unlike Play Billing, no call here checks ready. Queries and flows work before
     * startConnection or after endConnection, where the real client answers SERVICE_DISCONNECTED.
     */
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Puts a product into the store's catalogue. */
    public static synchronized void addProduct(String sku, String type, String price, String originalPrice, long priceAmountMicros, String currencyCode) {
        try {
            JSONObject json = new JSONObject().put("productId", sku).put("type", type).put("price", price)
                    .put("original_price", originalPrice).put("price_amount_micros", priceAmountMicros).put("price_currency_code", currencyCode);
            catalogue.put(sku, new SkuDetails(json.toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For a test only: the store holds this purchase (owned, in the history), and the next flow for its product ends with it. */
    public static synchronized void setPurchase(Purchase purchase) {
        owned.add(purchase);
        history.add(purchase);
        for (String sku : purchase.getSkus()) {
            paidFlows.put(sku, purchase);
        }
    }

    /** Empties the catalogue, the purchases and the records. */
    public static synchronized void reset() {
        catalogue.clear();
        paidFlows.clear();
        owned.clear();
        history.clear();
        consumed.clear();
        acknowledged.clear();
        lastFlow = null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds, and onBillingServiceDisconnected is never called, whereas a
                // real store connection can fail or drop.
                ready = true;
                listener.onBillingSetupFinished(result(OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature reports OK here; Play Billing answers according to the device and the
        // store.
        return result(OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                SkuDetails details = catalogue.get(sku);
                if (details != null && details.getType().equals(params.type)) {
                    found.add(details);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(OK), found);
            }
        });
    }

    /**
     * Ignores the activity and shows no UI. Without a purchase set for the product, the flow
     * reports USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase paid;
        synchronized (BillingClient.class) {
            lastFlow = params;
            paid = paidFlows.remove(params.skuDetails.getSku());
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (paid != null) {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(paid);
                    purchasesUpdatedListener.onPurchasesUpdated(result(OK), purchases);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(USER_CANCELED), null);
                }
            }
        });
        return result(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final int code;
        synchronized (BillingClient.class) {
            int index = ownedIndex(params.purchaseToken);
            code = index < 0 ? ITEM_NOT_OWNED : OK;
            if (index >= 0) {
                acknowledged.add(params.purchaseToken);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result(code));
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final int code;
        synchronized (BillingClient.class) {
            int index = ownedIndex(params.purchaseToken);
            code = index < 0 ? ITEM_NOT_OWNED : OK;
            if (index >= 0) {
                owned.remove(index);
                consumed.add(params.purchaseToken);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result(code), params.purchaseToken);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(OK), ofType(owned, skuType));
        }
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : ofType(history, skuType)) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(result(OK), records);
            }
        });
    }

    private static List<Purchase> ofType(List<Purchase> purchases, String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // A purchase whose first product is missing from the catalogue has no known type, so
            // this stub leaves it out of every purchase and history query.
            SkuDetails details = purchase.getSkus().isEmpty() ? null : catalogue.get(purchase.getSkus().get(0));
            if (details != null && details.getType().equals(skuType)) {
                found.add(purchase);
            }
        }
        return found;
    }

    private static int ownedIndex(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                return i;
            }
        }
        return -1;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, this builds without a listener and without enablePendingPurchases;
         * the real build throws IllegalArgumentException in those cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
