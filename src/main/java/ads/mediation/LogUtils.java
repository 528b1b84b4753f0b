package ads.mediation;

import android.util.Log;

/**
 * Log wrapper of the SDK layer: verbose logs only while verbose logging is on, errors always.
 */
public class LogUtils {
    private static boolean verbose = false;

    public static void setVerbose(boolean enable) {
        verbose = enable;
    }

    public static boolean getDebug() {
        return verbose;
    }

    public static void v(String tag, String message) {
        if (verbose) {
            Log.v(tag, message);
        }
    }

    public static void logVerbose(String tag, String message) {
        v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
