package analytics2;

/**
 * The StatsReporter's repeating flush: posted on the main handler, it flushes and arms itself again.
 */
class HostRunnable implements Runnable {

    final StatsReporter reporter;

    HostRunnable(StatsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        reporter.requestFlush();
        reporter.scheduleFlush();
    }

}
