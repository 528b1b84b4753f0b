/*
 * Packages a SKU details query as a Runnable. It puts the stored SKU list and type on fresh
 * SkuDetailsParams and starts the asynchronous query with a SkuDetailsListener, which caches the
 * results in the manager before passing them to the supplied listener.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class QuerySkuDetailsRunnable implements Runnable {
    final List skus;
    final String type;
    final SkuDetailsResponseListener listener;
    final BillingManager manager;

    QuerySkuDetailsRunnable(BillingManager manager, List skus, String type, SkuDetailsResponseListener skuDetailsResponseListener) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(this.skus).setType(this.type);
        this.manager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(this));
    }
}
