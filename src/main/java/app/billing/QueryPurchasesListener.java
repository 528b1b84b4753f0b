/*
 * Turns a purchase-history response into the same shape as a live purchase query, so
 * BillingManager.onQueryPurchasesFinished can handle both. Each history record is rebuilt as a
 * Purchase from its original JSON and signature. The rebuilt purchases are wrapped, together with
 * the original BillingResult, in a PurchasesResult.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.List;

import me.StringDecoder;

class QueryPurchasesListener implements PurchaseHistoryResponseListener {
    final QueryPurchasesRunnable queryRunnable;

    QueryPurchasesListener(QueryPurchasesRunnable queryRunnable) {
        this.queryRunnable = queryRunnable;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchases) {
        try {
            if (result.getResponseCode() == 0) {
                List<Purchase> purchasesList = new ArrayList<>();
                for (PurchaseHistoryRecord purchaseHistory : purchases) {
                    purchasesList.add(new Purchase(purchaseHistory.getOriginalJson(), purchaseHistory.getSignature()));
                }
                Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(result, purchasesList);
                DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + result + StringDecoder.decode(new byte[]{}, "") + purchasesResult.getPurchasesList());
                this.queryRunnable.manager.onQueryPurchasesFinished(purchasesResult);
                return;
            }
            // A non-zero code only logs the code and debug message and forwards nothing, so the
            // manager is not told about failed history queries.
            Log.d(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), new Object[]{Integer.valueOf(result.getResponseCode()), result.getDebugMessage()}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
