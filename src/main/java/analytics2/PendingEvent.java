package analytics2;

import events.EventCallback;

class PendingEvent {
    private EventCallback callback;
    private int createTime = AppUtils.getCurrentTime();
    private String eventName;
    private int retryCount = 0;
    private long sentTime = 0;

    PendingEvent(String eventName, EventCallback callback) {
        this.eventName = eventName;
        this.callback = callback;
    }

    void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    EventCallback getCallback() {
        return this.callback;
    }

    long getSentTime() {
        return this.sentTime;
    }

    String getEventName() {
        return this.eventName;
    }

    int getCreateTime() {
        return this.createTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return this.retryCount;
    }
}
