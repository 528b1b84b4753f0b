/*
 * Handles the outcome of the SDK connect started in TapjoyManager.connect. A failure is only
 * logged and is not retried.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import codec.StringDecoder;

class ConnectListener implements TJConnectListener {
    final TapjoyManager manager;

    ConnectListener(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectFailure() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onConnectSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The balance lookup and the earned-currency registration both wait until the connection
        // succeeds.
        this.manager.requestCurrencyBalance();
        this.manager.registerEarnedCurrencyListener();
    }
}
