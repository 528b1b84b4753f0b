/*
 * Logs a line, then calls connect on the shared DebugBackend from whatever thread runs it.
 */
package analytics2;

import android.util.Log;

import strings.StringDecoder;

class ConnectRunnable implements Runnable {

    final DebugBackend manager;

    ConnectRunnable(DebugBackend manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // 建立连接
        manager.connect();
    }

}
