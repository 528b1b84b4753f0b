/*
 * Receives the result of a balance request made by TapjoyManager.requestCurrencyBalance and only
 * logs it. Neither outcome changes manager state or triggers a retry.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

import codec.StringDecoder;

class BalanceListener implements TJGetCurrencyBalanceListener {
    final TapjoyManager manager;

    BalanceListener(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // The int balance is concatenated into the log message.
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + currencyName + StringDecoder.decode(new byte[]{}, "") + balance);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error);
    }
}
