/*
 * Handler on a given looper that turns message code 1 into a call to the owner's flushPending on
 * that looper's thread; every other message code is ignored.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 发送上传日志请求时使用的（发送日志）任务类
 */
class ReportHandler extends Handler {

    final EventUploader owner;

    ReportHandler(EventUploader outer, Looper looper) {
        super(looper);
        owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.flushPending();
                break;

            default:
                break;
        }
    }
}
