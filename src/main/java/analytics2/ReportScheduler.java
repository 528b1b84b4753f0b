package analytics2;

import events.EventCallback;

public interface ReportScheduler {
    void onForeground();
    void resetRetry();
    void onResume();
    void onPause();
    void enqueue(String eventName, EventCallback callback, boolean needSend);
    void resetFlushTimer();
    void setEnabled(boolean enabled);
}
