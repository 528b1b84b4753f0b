/*
 * Logs analytics events instead of sending them. dispatchEvent queues a PendingEvent under a lock,
 * and flush queues message 1 on a private HandlerThread. onMessage drains the queue into the debug
 * log, but only while the backend is both connected and active; until then, events wait in the
 * list.
 */
package analytics2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import events.EventCallback;

/**
 * The backend AnalyticsFacade.init picks in the default (debug) mode: nothing is batched for the stats server;
 * once connected, every event is written to the log on the backend's own thread as soon as it arrives.
 */
class DebugBackend implements Backend {
    private final List<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
    private final Handler workHandler;
    /**
     * The connected and active flags are volatile because callers set them on their own threads
     * while the worker thread reads them.
     */
    private volatile boolean connected = false;
    private volatile boolean active = true;

    DebugBackend() {
        HandlerThread workerThread = new HandlerThread(DebugBackend.class.getSimpleName());
        workerThread.start();
        workHandler = new MessageHandler(this, workerThread.getLooper());
        // The connect step is posted to the worker looper, so it runs only after the thread above
        // has started.
        start();
    }

    void start() {
        workHandler.post(new ConnectRunnable(this));
    }

    void connect() {
        connected = true;
        // Flushing on connect logs whatever was queued before the connection.
        flush();
    }

    void reset() {
        connected = false;
        // The queued flush is dropped, but the events stay in the list for the next connect.
        workHandler.removeMessages(1);
    }

    void onMessage() {
        // Returning here leaves pendingEvents untouched, so nothing is lost while disconnected or
        // inactive.
        if (!connected || !active) {
            return;
        }
        List<PendingEvent> sending = new LinkedList<PendingEvent>();
        // The list is copied and cleared under the lock, and logging happens outside it, so
        // dispatchEvent is never blocked by log output.
        synchronized (pendingEvents) {
            sending.addAll(pendingEvents);
            pendingEvents.clear();
        }
        for (PendingEvent event : sending) {
            Log.d(AnalyticsFacade.TAG, event.getEventName() + " " + event.getCreateTime() + " "
                    + event.getCallback().toJSONObject());
        }
    }

    @Override
    public void startSession() {
        flush();
    }

    @Override
    public void reloadConfig() {
        workHandler.post(new StartRunnable(this));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        flush();
    }

    @Override
    public void dispatchEvent(String eventName, EventCallback callback, boolean needSend) {
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventName, callback));
        }
        flush();
    }

    @Override
    public void flush() {
        // Removing before sending keeps at most one message 1 queued, so a burst of dispatches
        // collapses into one drain.
        workHandler.removeMessages(1);
        workHandler.sendEmptyMessage(1);
    }

    @Override
    public void setActive(boolean enabled) {
        active = enabled;
        // Disabling only holds events back; enabling logs the backlog at once.
        if (enabled) {
            flush();
        }
    }
}
