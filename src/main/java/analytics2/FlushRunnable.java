package analytics2;

/**
 * The StatsReporter's repeating flush: posted on the main handler, it flushes and arms itself again.
 */
class FlushRunnable implements Runnable {

    final StatsReporter reporter;

    FlushRunnable(StatsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        reporter.requestFlush();
        reporter.scheduleFlush();
    }

}
