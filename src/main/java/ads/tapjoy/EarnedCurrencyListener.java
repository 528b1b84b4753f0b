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
    public void onEarnedCurrency(String p, int q) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + q + " " + p);
        if (this.manager.callback != null) {
            String json = this.manager.buildEventJson(p, q);
            this.manager.callback.onEvent(json);
        }
        this.manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.manager.placement, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), this.manager.placement);
    }
}
