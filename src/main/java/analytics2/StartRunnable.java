/*
 * Resets the shared DebugBackend and then starts it, always in that order.
 */
package analytics2;

class StartRunnable implements Runnable {

    final DebugBackend manager;

    StartRunnable(DebugBackend manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.reset();
        manager.start();
    }

}
