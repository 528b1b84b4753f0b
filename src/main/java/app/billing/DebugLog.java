/*
 * Static switch in front of android.util.Log: debug, error and verbose write only while DEBUG is
 * true, which holds until setDebug(false) is called, and d, e and v forward to them.
 */
package app.billing;

import android.util.Log;

class DebugLog {
    /**
     * One static flag for the whole process, changed only through setDebug.
     */
    private static boolean DEBUG = true;

    public static void debug(String TAG, String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        } else {
            return;
        }
    }

    public static void error(String TAG, String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        } else {
            return;
        }
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void verbose(String TAG, String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        } else {
            return;
        }
    }

    public static void v(String TAG, String msg) {
        verbose(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        debug(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        error(TAG, msg);
    }
}
