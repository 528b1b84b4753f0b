/*
 * Tells the manager's listener, when one is set, that the billing service disconnected, then logs
 * the event; BillingStateListener runs it directly on disconnect.
 */
package app.billing;

import android.util.Log;

import me.StringDecoder;

class OnDisconnectRunnable implements Runnable {
    final BillingManager manager;

    OnDisconnectRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.listener != null) {
            this.manager.listener.onDisconnected();
        }
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
