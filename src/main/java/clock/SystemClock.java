/*
 * Supplies wall-clock milliseconds as a Clock through one shared instance that is created lazily.
 */
package clock;

public class SystemClock implements Clock {

    public static SystemClock getInstance() {
        // The instance is created on the first call, and the private constructor stops other code
        // from making more.
        return singleton != null ? singleton : (singleton = new SystemClock());
    }

    private static SystemClock singleton;

    private SystemClock() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
