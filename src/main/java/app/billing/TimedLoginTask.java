/*
 * Static entry points route the game's billing calls to a single BillingManager held in a static
 * field, with one shared BillingManager2 as its listener and query-state holder. registerListener
 * must come first: until then, every other method does nothing or returns "" or 0. Each
 * registration destroys the previous manager before making a new one.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The game's billing facade: registering the game's listener creates the BillingManager (which connects), and the
// game's queries and purchases are handed to it. Until then, prices read as BillingManager's defaults.
public class TimedLoginTask {
    /**
     * This object is kept across registrations; its manager field is repointed to each new
     * BillingManager.
     */
    private static final BillingManager2 queryState = new BillingManager2();
    private static BillingManager manager;

    public static void registerListener(Activity activity, BillingListener2 listener) {
        BillingState.listener = listener;
        BillingState.activity = activity;
        // The old manager is destroyed first so that only one billing connection is alive.
        if (manager != null) {
            manager.destroy();
        }
        manager = new BillingManager(activity, queryState);
        queryState.manager = manager;
    }

    public static void onLoginSuccess(String userId) {
        BillingState.payload = userId;
    }

    /**
     * Owned purchases are re-queried on each resume, but only in connection state 0, the same
     * state isBillingInitSuccess treats as ready.
     */
    public static void onResume(Activity activity) {
        if (manager != null && manager.getConnectionState() == 0) {
            manager.queryPurchasesAsync();
        }
    }

    public static void onDestroy(Activity activity) {
        // Only the activity that registered can tear billing down; onDestroy from any other
        // activity leaves it running.
        if (manager != null && activity == BillingState.activity) {
            manager.destroy();
            manager = null;
        }
    }

    public static boolean isBillingInitSuccess() {
        return manager != null && manager.getConnectionState() == 0;
    }

    // skuType[i] is the type of skuList[i]; each type is queried once.
    public static void queryProductDetails(String[] skuList, String[] skuType) {
        if (manager == null) {
            return;
        }
        // skuType must be at least as long as skuList. For example, skuList {a,b,c} with types
        // {inapp,subs,inapp} groups into inapp→[a,c] and subs→[b], giving two queries in
        // first-seen order.
        Map<String, List<String>> skusByType = new LinkedHashMap<>();
        for (int i = 0; i < skuList.length; i++) {
            String type = skuType[i];
            List<String> skus = skusByType.get(type);
            if (skus == null) {
                skus = new ArrayList<>();
                skusByType.put(type, skus);
            }
            skus.add(skuList[i]);
        }
        // pending: the queries whose responses ProductDetailsListener will count, by its own type test
        queryState.inAppQueryReady = true;
        // Both flags start true, and a type that gets a query flips its flag to false. Any type
        // that isInApp rejects counts as subs. An empty skuList leaves both flags true and sends
        // no query.
        queryState.subsQueryReady = true;
        for (String type : skusByType.keySet()) {
            if (ProductDetailsListener.isInApp(type)) {
                queryState.inAppQueryReady = false;
            } else {
                queryState.subsQueryReady = false;
            }
        }
        for (Map.Entry<String, List<String>> entry : skusByType.entrySet()) {
            // Each query gets its own listener carrying its type, so responses are counted per
            // type.
            manager.queryProductDetails(entry.getKey(), entry.getValue(), new ProductDetailsListener(queryState, entry.getKey()));
        }
    }

    // The purchase history of both types, handled as the purchases updated.
    public static void queryPurchaseHistory() {
        if (manager != null) {
            manager.queryPurchaseHistory(BillingClient.SkuType.INAPP);
            manager.queryPurchaseHistory(BillingClient.SkuType.SUBS);
        }
    }

    public static void launchBillingFlow(String productId) {
        launchBillingFlow(productId, "", "");
    }

    public static void launchBillingFlow(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        if (manager != null) {
            manager.purchaseProduct(productId, obfuscatedProfileId, obfuscatedAccountId);
        }
    }

    public static String getProductPrice(String productId) {
        // The price getters answer "" or 0 while no manager exists.
        return manager == null ? "" : manager.getProductPrice(productId);
    }

    public static String getProductOriginalPrice(String productId) {
        return manager == null ? "" : manager.getProductOriginalPrice(productId);
    }

    public static long getPriceMicros(String productId) {
        return manager == null ? 0L : manager.getPriceAmountMicros(productId);
    }

    public static String getCurrencyCode(String productId) {
        return manager == null ? "" : manager.getPriceCurrencyCode(productId);
    }
}
