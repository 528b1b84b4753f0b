/*
 * Receives the result of the Tapjoy.connect call made in TapjoyProvider.initialize and only logs
 * success or failure; TapjoyProvider.show checks Tapjoy.isConnected itself and does not wait for
 * these callbacks.
 */
package app.offerwall;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import strings.StringDecoder;

class TapjoyConnectListenerAdapter implements TJConnectListener
{
  final TapjoyProvider tapjoyProvider;

  TapjoyConnectListenerAdapter(TapjoyProvider tapjoyProvider)
  {
    this.tapjoyProvider = tapjoyProvider;
  }

  @Override
  public void onConnectSuccess()
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onConnectFailure()
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }
}
