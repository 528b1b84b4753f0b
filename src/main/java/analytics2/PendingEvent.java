/*
 * Holds one queued analytics event: its name and callback, the time it was created, and a sequence
 * number and retry count that start at 0 and change only through their setters.
 */
package analytics2;

import events.EventCallback;

class PendingEvent {
    private EventCallback callback;
    /**
     * This initializer runs in the constructor, so the stamp is the time the event was queued, not
     * when it is sent.
     */
    private int createTime = AppUtils.getCurrentTime();
    private String eventName;
    private int retryCount = 0;
    private long sequence = 0;

    PendingEvent(String eventName, EventCallback callback) {
        this.eventName = eventName;
        this.callback = callback;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    EventCallback getCallback() {
        return this.callback;
    }

    long getSequence() {
        return this.sequence;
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
