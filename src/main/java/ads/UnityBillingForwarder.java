/*
 * Relays billing results from the SDK's BillingListener to Unity as string messages. Item-detail
 * completion sends an empty payload and purchase results send the integer code as decimal text.
 * Subscriptions send the token. In-app purchases send a JSON object built from the product id, the
 * token and the app's package name, which is read through the bridge's context.
 */
package ads;

import com.appsflyer.independent.billing.BillingListener;
import com.evroren.unityapp.UnityPlayerActivity;

import org.json.JSONObject;

import codec.StringDecoder;

class UnityBillingForwarder implements BillingListener {

    UnityBillingForwarder(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onBillingQueryItemDetailsFinished() {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        UnityPlayerActivity.UnitySendMessage(receiver, "");
    }

    @Override
    public void onBillingIapPurchased(String productId, String purchaseToken) {
        JSONObject json = new JSONObject();
        // Any exception while building the JSON or sending it is caught and printed. That purchase
        // notice then never reaches Unity, and the SDK callback still returns normally.
        try {
            json.put(StringDecoder.decode(new byte[]{}, ""), productId);
            json.put(StringDecoder.decode(new byte[]{}, ""), purchaseToken);
            json.put(StringDecoder.decode(new byte[]{}, ""), adsBridge.context.getPackageName());

            String receiver = StringDecoder.decode(new byte[]{}, "");
            UnityPlayerActivity.UnitySendMessage(receiver, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingPurchasesResult(int result) {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        // Concatenation turns a result of 7 into the text "7".
        UnityPlayerActivity.UnitySendMessage(receiver, "" + result);
    }

    @Override
    public void onBillingSubscribePurchased(String purchaseToken) {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        UnityPlayerActivity.UnitySendMessage(receiver, purchaseToken);
    }
}
