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
    public void onGetCurrencyBalanceResponse(String p, int q) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p + StringDecoder.decode(new byte[]{}, "") + q);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String p) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p);
    }
}
