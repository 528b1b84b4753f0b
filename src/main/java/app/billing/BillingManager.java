/*
 * Wraps a Play Billing client for one activity. The constructor builds the client with pending
 * purchases enabled, registers itself as the purchase listener and connects at once, with a
 * runnable that re-queries purchases as the setup callback. Calls that need the service go through
 * runWhenReady, which either runs the work now or restarts the connection with that work as the
 * callback. Cached SkuDetails in productDetailsMap back the price getters, purchaseProduct and the
 * subscription checks, all read under the map's own lock. Purchase updates from the billing flow
 * or from a replayed purchases query reach handlePurchase, which acknowledges subscriptions and
 * consumes everything else.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.mediation.AdjustTracker;
import ads.mediation.EventLogger;
import me.StringDecoder;

public class BillingManager implements PurchasesUpdatedListener {
    private static final String DEFAULT_VALUE = StringDecoder.decoderString(new byte[]{}, "");
    public static final int SERVICE_DISCONNECTED = -1;
    private static String TAG = StringDecoder.decoderString(new byte[]{}, "");
    private final Activity mActivity;
    final BillingEventListener listener;
    BillingClient billingClient;
    /**
     * Starts at -1, the same value as SERVICE_DISCONNECTED; isConnected treats only 0 as
     * connected, so launchBillingFlow returns false until the state becomes 0.
     */
    int connectionState = -1;
    /**
     * Gate read by runWhenReady: while false, every queued call starts a new connection attempt
     * instead of running.
     */
    boolean isReady;
    /**
     * Both sets grow with every list passed to queryProductDetails and are never cleared;
     * subscriptionSkus is the fallback isSubscription uses when no details are cached.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();
    /**
     * Created lazily by consumePurchase and only ever added to, so each product id is consumed at
     * most once for the life of this instance.
     */
    private Set<String> requestedSkus;
    /**
     * Keyed by product id; every reader here synchronizes on the map itself, so writers must lock
     * the same object.
     */
    final Map<String, SkuDetails> productDetailsMap = new HashMap<>();
    final Set<Purchase> processedPurchases = new HashSet<>();

    public BillingManager(final Activity mActivity, BillingEventListener listener) {
        DebugLog.debug(StringDecoder.decoderString(new byte[]{}, ""), StringDecoder.decoderString(new byte[]{}, ""));
        this.mActivity = mActivity;
        this.listener = listener;
        // The billing library refuses to build a client without pending purchases enabled; passing
        // this as listener routes every purchase update to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this.mActivity).enablePendingPurchases().setListener(this).build();
        DebugLog.debug(StringDecoder.decoderString(new byte[]{}, ""), StringDecoder.decoderString(new byte[]{}, ""));
        // Connects immediately, so existing purchases are re-queried as soon as setup reports
        // back, without any call from the caller.
        startConnection(new ReQueryPurchasesRunnable(this));
    }

    /**
     * Example: with isReady false, two quick calls each start a connection, and each runnable runs
     * from its own setup callback.
     */
    private void runWhenReady(Runnable runnable) {
        if (this.isReady) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    public boolean isSubscriptionSupported() {
        // A response code of 0 (OK) means the feature is supported; any other code is logged and
        // reported as false.
        BillingResult featureSupported = this.billingClient.isFeatureSupported(StringDecoder.decoderString(new byte[]{}, ""));
        if (featureSupported.getResponseCode() != 0) {
            DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, "") + featureSupported.getResponseCode());
        }
        return featureSupported.getResponseCode() == 0;
    }

    public int getConnectionState() {
        return this.connectionState;
    }

    public void queryPurchasesAsync() {
        runWhenReady(new MergePurchasesRunnable(this));
    }

    boolean isConnected() {
        return this.connectionState == 0;
    }

    /**
     * Ends and drops the client only if it reports ready; afterwards, methods that use
     * billingClient directly, such as startConnection, would fail, while onQueryPurchasesFinished
     * checks for null.
     */
    public void destroy() {
        DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, ""));
        BillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
    }

    /**
     * Returns false when no details are cached for the id; the map lock stays held across
     * launchBillingFlow.
     */
    public boolean purchaseProduct(String productId, String obfuscatedProfileId, String obfuscatedAccountId) {
        synchronized (this.productDetailsMap) {
            if (!this.productDetailsMap.containsKey(productId)) {
                return false;
            }
            SkuDetails skuDetails = this.productDetailsMap.get(productId);
            return launchBillingFlow(skuDetails, obfuscatedProfileId, obfuscatedAccountId);
        }
    }

    public void startConnection(Runnable runnable) {
        this.billingClient.startConnection(new BillingStateListener(this, runnable));
    }

    public Context getContext() {
        return this.mActivity;
    }

    /**
     * Returns "" both for an unknown id and for an id mapped to null.
     */
    public String getProductOriginalPrice(String productId) {
        synchronized (this.productDetailsMap) {
            if (!this.productDetailsMap.containsKey(productId)) {
                return "";
            }
            SkuDetails productDetails = this.productDetailsMap.get(productId);
            if (productDetails != null) {
                return productDetails.getOriginalPrice();
            }
            return "";
        }
    }

    public String getProductPrice(String productId) {
        synchronized (this.productDetailsMap) {
            if (!this.productDetailsMap.containsKey(productId)) {
                return "";
            }
            SkuDetails productDetails = this.productDetailsMap.get(productId);
            if (productDetails != null) {
                return productDetails.getPrice();
            }
            return "";
        }
    }

    public void queryPurchaseHistory(String skuType) {
        runWhenReady(new QueryPurchasesRunnable(this, skuType));
    }

    public SkuDetails getProductDetails(String productId) {
        synchronized (this.productDetailsMap) {
            if (!this.productDetailsMap.containsKey(productId)) {
                return null;
            }
            return this.productDetailsMap.get(productId);
        }
    }

    /**
     * Cached details decide by their type; without them the id counts as a subscription if it was
     * queried as one or starts with a fixed prefix.
     */
    public boolean isSubscription(String productId) {
        synchronized (this.productDetailsMap) {
            if (this.productDetailsMap.containsKey(productId)) {
                return TextUtils.equals(this.productDetailsMap.get(productId).getType(), StringDecoder.decoderString(new byte[]{}, ""));
            }
            return this.subscriptionSkus.contains(productId) || productId.startsWith(StringDecoder.decoderString(new byte[]{}, ""));
        }
    }

    public String getPriceCurrencyCode(String productId) {
        synchronized (this.productDetailsMap) {
            if (!this.productDetailsMap.containsKey(productId)) {
                return "";
            }
            SkuDetails productDetails = this.productDetailsMap.get(productId);
            if (productDetails != null) {
                return productDetails.getPriceCurrencyCode();
            }
            return "";
        }
    }

    public boolean purchaseProduct(String productId) {
        return purchaseProduct(productId, "", "");
    }

    /**
     * A second request for an id already in requestedSkus is logged and dropped, even if the first
     * consume failed.
     */
    public void consumePurchase(final String productId, final String productType) {
        if (this.requestedSkus == null) {
            this.requestedSkus = new HashSet<>();
        } else if (this.requestedSkus.contains(productId)) {
            DebugLog.verbose(TAG, StringDecoder.decoderString(new byte[]{}, ""));
            return;
        }
        this.requestedSkus.add(productId);
        final ConsumeListener consumeListener = new ConsumeListener(this);
        runWhenReady(new ConsumeRunnable(this, productId, consumeListener));
    }

    /**
     * Unknown ids and null entries both yield 0 micros, which callers cannot tell apart from a
     * free product.
     */
    public long getPriceAmountMicros(String productId) {
        synchronized (this.productDetailsMap) {
            long priceAmountMicros = 0;
            if (!this.productDetailsMap.containsKey(productId)) {
                return 0L;
            }
            SkuDetails productDetails = this.productDetailsMap.get(productId);
            if (productDetails != null) {
                priceAmountMicros = productDetails.getPriceAmountMicros();
            }
            return priceAmountMicros;
        }
    }

    /**
     * Only the first SKU of the purchase is checked; a purchase with no SKUs is never a
     * subscription.
     */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (this.productDetailsMap) {
            ArrayList<String> skus = purchase.getSkus();
            if (skus.isEmpty()) {
                return false;
            }
            String sku = skus.get(0);
            if (this.productDetailsMap.containsKey(sku)) {
                return TextUtils.equals(this.productDetailsMap.get(sku).getType(), StringDecoder.decoderString(new byte[]{}, ""));
            }
            return this.subscriptionSkus.contains(sku) || sku.startsWith(StringDecoder.decoderString(new byte[]{}, ""));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        // The listener sees every response code first, including the synthetic 0 from
        // onQueryPurchasesFinished; 0 is OK and 1 is user-cancelled in the billing library.
        int responseCode = result.getResponseCode();
        listener.onResponseCode(responseCode);
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, ""));
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.mActivity, StringDecoder.decoderString(new byte[]{}, ""), 0).show();
        } else {
            DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, "") + responseCode + result.getDebugMessage());
        }
    }

    public interface ResponseCallback {
        void onResponse(int responseCode);
    }

    public interface BillingEventListener {
        void onResponseCode(int responseCode);

        void onProductError(String sku, int responseCode);

        void onPurchaseUpdated(Purchase purchase);

        void onBillingSetupFinished();

        void onPurchaseProcessed(Purchase purchase);

        void onConsumeFinished(String purchaseToken, int responseCode);

        void onDisconnected();
    }

    public boolean launchBillingFlow(SkuDetails skuDetails) {
        return launchBillingFlow(skuDetails, "", "");
    }


    public boolean launchBillingFlow(SkuDetails skuDetails, String obfuscatedProfileId, String obfuscatedAccountId) {
        if (!isConnected()) {
            return false;
        }
        Log.v(TAG, (StringDecoder.decoderString(new byte[]{}, "") + obfuscatedProfileId) + StringDecoder.decoderString(new byte[]{}, "") + obfuscatedAccountId);
        // Both ids must be non-empty to be attached; for example ("p1", "") builds params with the
        // SKU only.
        BillingFlowParams billingFlowParams = (TextUtils.isEmpty(obfuscatedProfileId) || TextUtils.isEmpty(obfuscatedAccountId)) ? BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build() : BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedProfileId(obfuscatedProfileId).setObfuscatedAccountId(obfuscatedAccountId).build();
        // True only means the purchase screen launched with OK; the purchase itself arrives later
        // through onPurchasesUpdated.
        return this.billingClient.launchBillingFlow(this.mActivity, billingFlowParams).getResponseCode() == 0;
    }

    private void handlePurchase(Purchase purchase) {
        CacheManager.PurchaseRecord purchaseRecord = new CacheManager.PurchaseRecord();
        purchaseRecord.payload = BillingState.payload;
        if (!(purchase.getSkus() == null || purchase.getSkus().isEmpty())) {
            purchaseRecord.sku = purchase.getSkus().get(0);
        }
        DebugLog.debug(TAG, String.format(StringDecoder.decoderString(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        // State 1 is PURCHASED; pending and unspecified purchases are only logged and wait for a
        // later update.
        if (purchase.getPurchaseState() == 1) {
            // Subscriptions are acknowledged, one-time products are consumed.
            if (isSubscriptionPurchase(purchase)) {
                this.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgeListener(this, purchase));
            } else {
                this.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new PurchaseRecordListener(this, purchase));
            }
            DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, "") + purchase + StringDecoder.decoderString(new byte[]{}, "") + purchase.getSignature());
        }
    }

    /**
     * Only the one matching type goes to inAppSkus; any other type string, null included, is
     * recorded as a subscription SKU.
     */
    public void queryProductDetails(String productType, List<String> skuList, SkuDetailsResponseListener listener) {
        if (TextUtils.equals(StringDecoder.decoderString(new byte[]{}, ""), productType)) {
            this.inAppSkus.addAll(skuList);
        } else {
            this.subscriptionSkus.addAll(skuList);
        }
        runWhenReady(new QuerySkuDetailsRunnable(this, skuList, productType, listener));
    }

    /**
     * Dropped without replay when the client has been destroyed or the query did not return OK.
     */
    void onQueryPurchasesFinished(Purchase.PurchasesResult purchasesResult) {
        if (this.billingClient == null || purchasesResult.getResponseCode() != 0) {
            DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, "") + purchasesResult.getResponseCode() + StringDecoder.decoderString(new byte[]{}, ""));
            return;
        }
        DebugLog.debug(TAG, StringDecoder.decoderString(new byte[]{}, ""));
        // Cleared before the replay so that every purchase in this query is handled again from
        // scratch.
        this.processedPurchases.clear();
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(0);
        // Replays the queried list as if the billing flow had delivered it, with a synthetic OK
        // code; a null list leaves only the listener call.
        onPurchasesUpdated(newBuilder.build(), purchasesResult.getPurchasesList());
    }

    // Reports the purchase revenue to the tracking services.
    final void trackPurchase(Purchase purchase, String skuType) {
        // Stops quietly for a null purchase, a purchase with no SKUs or a first SKU without cached
        // details, so nothing is reported for products never queried.
        if (purchase == null) {
            return;
        }
        ArrayList<String> skuIds = purchase.getSkus();
        if (skuIds.isEmpty()) {
            return;
        }
        SkuDetails dp = getProductDetails(skuIds.get(0));
        if (dp == null) {
            return;
        }
        String rev = StringDecoder.decoderString(new byte[]{}, "");
        // The event name switches to a second value only when skuType matches this constant.
        if (TextUtils.equals(skuType, StringDecoder.decoderString(new byte[]{}, ""))) {
            rev = StringDecoder.decoderString(new byte[]{}, "");
        }
        // Micros to currency units, e.g. 4990000 / 1E06 = 4.99.
        double price = dp.getPriceAmountMicros() / 1E06;
        String priceCurrencyCode = dp.getPriceCurrencyCode();
        String revToken = purchase.getOrderId();
        // Each tracker runs in its own try, so a failure in one does not stop the other.
        try {
            AdjustTracker.trackMappedEvent(rev, price, priceCurrencyCode, revToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventLogger.onEvent(BillingState.activity.getApplicationContext(), rev,
                    dp.getPrice() + StringDecoder.decoderString(new byte[]{}, "") + priceCurrencyCode + StringDecoder.decoderString(new byte[]{}, "") + dp.getPriceAmountMicros());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
