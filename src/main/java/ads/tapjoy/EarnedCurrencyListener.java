/*
 * Reacts to currency earned through the offer wall. It forwards a JSON event to the manager's
 * callback and logs an analytics ad event.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

import codec.StringDecoder;

class EarnedCurrencyListener implements TJEarnedCurrencyListener {
    final TapjoyManager manager;

    EarnedCurrencyListener(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEarnedCurrency(String currencyName, int amount) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + amount + " " + currencyName);
        // With no callback set, the JSON step is skipped, but the analytics call below still runs.
        if (this.manager.callback != null) {
            String json = this.manager.buildEventJson(currencyName, amount);
            this.manager.callback.onEvent(json);
        }
        // The value passed is 0.0, and placement fills both the adPlatform and impressionId
        // arguments.
        this.manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.manager.placement, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), this.manager.placement);
    }
}
