/*
 * A Runnable that asks SessionTracker to handle a timeout and does nothing when no session has
 * started.
 */
package app.lifecycle;

class SessionTimeoutTask implements Runnable {
    final SessionTracker tracker;

    SessionTimeoutTask(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if(!tracker.sessionStarted){
            return;
        }
        tracker.handleTimeout();
    }
}
