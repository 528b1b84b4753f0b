package app.lifecycle;

class SessionTimeoutTask implements Runnable {
    final ModuleInitializer tracker;

    SessionTimeoutTask(ModuleInitializer tracker) {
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
