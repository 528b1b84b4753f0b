/*
 * Runs on the given Looper's thread and forwards only messages whose what equals 1 to the
 * DebugBackend's onMessage; other codes are ignored.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {

    final DebugBackend manager;

    MessageHandler(DebugBackend manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            manager.onMessage();
        }
    }

}
