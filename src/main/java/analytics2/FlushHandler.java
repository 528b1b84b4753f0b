package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The StatsReporter's worker handler: message 1 sends the pending events (ReportHandler's job for EventUploader).
 */
class FlushHandler extends Handler {

    final StatsReporter reporter;

    FlushHandler(StatsReporter reporter, Looper looper) {
        super(looper);
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            reporter.flushPending();
        }
    }

}
