/*
 * Handles the SKU-details answer for one product type and records it in a shared BillingManager2
 * state. On success it sets that type's query and setup flags, with isInApp choosing between the
 * in-app pair and the subscription pair. After every answer, failed or not, it calls
 * BillingState.listener's finished callback once both query flags are set. Any answer arriving
 * after both flags are set fires that callback again.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import me.StringDecoder;

class ProductDetailsListener implements SkuDetailsResponseListener {
    final BillingManager2 queryState;
    final String skuType;

    ProductDetailsListener(BillingManager2 queryState, String skuType) {
        this.queryState = queryState;
        this.skuType = skuType;
    }

    /** Whether a response for this type counts as the in-app query's (else as the subscriptions'). */
    static boolean isInApp(String skuType) {
        return TextUtils.equals(skuType, StringDecoder.decoderString(new byte[]{}, ""));
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> details) {
        // A null result is treated as 0 (OK), so billingResult is never null in the error branch
        // below.
        int responseCode = billingResult == null ? 0 : billingResult.getResponseCode();
        if (responseCode != 0) {
            Log.d(StringDecoder.decoderString(new byte[]{}, ""), StringDecoder.decoderString(new byte[]{}, "") + this.skuType + StringDecoder.decoderString(new byte[]{}, "") + responseCode + StringDecoder.decoderString(new byte[]{}, "") + billingResult.getDebugMessage());
        } else {
            Log.d(StringDecoder.decoderString(new byte[]{}, ""), StringDecoder.decoderString(new byte[]{}, "") + this.skuType);
            if (details != null) {
                Log.d(StringDecoder.decoderString(new byte[]{}, ""), StringDecoder.decoderString(new byte[]{}, "") + details.size());
            }
            // Flags are set only on success, so a failed query leaves its pair false and the
            // finished callback waits.
            if (isInApp(this.skuType)) {
                this.queryState.inAppQueryReady = true;
                this.queryState.inAppSetupReady = true;
            } else {
                this.queryState.subsQueryReady = true;
                this.queryState.subsSetupReady = true;
            }
        }
        if (this.queryState.inAppQueryReady && this.queryState.subsQueryReady) {
            BillingState.listener.onBillingQueryItemDetailsFinished();
        }
    }
}
