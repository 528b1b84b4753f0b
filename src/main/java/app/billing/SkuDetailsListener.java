/*
 * Caches queried SKU details in BillingManager.productDetailsMap, keyed by SKU, then passes the
 * response on to the listener given to the originating QuerySkuDetailsRunnable.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import me.StringDecoder;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final QuerySkuDetailsRunnable queryRunnable;

    SkuDetailsListener(QuerySkuDetailsRunnable queryRunnable) {
        this.queryRunnable = queryRunnable;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            // The map is locked so that responses arriving concurrently do not interleave their
            // puts; a SKU seen again replaces its earlier entry.
            synchronized (this.queryRunnable.manager.productDetailsMap) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                    this.queryRunnable.manager.productDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            }
        }
        // Forwarded on every outcome, including errors and null lists, and only after caching, so
        // the listener already finds the new entries in the map.
        this.queryRunnable.listener.onSkuDetailsResponse(billingResult, skuDetailsList);
    }
}
