package app.support;

import android.util.Log;
import decoder.StringDecoder;

/**
 * DebugLog provides a set of logging methods that only output logs
 * when the static DEBUG flag is set to true. This allows for easy enabling
 * or disabling of logging throughout the application.
 *
 * All methods are static and can be called from anywhere in the app.
 *
 * To enable log output, set DEBUG = true.
 * To disable all logs, set DEBUG = false.
 */
public class DebugLog {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private static boolean DEBUG = false;

    public static void d(String message) {
        if (DEBUG) {
            Log.d("", message);
        }
    }
    public static void e(String message) {
        if (DEBUG) {
            Log.e("", message);
        }
    }
    public static void v(String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }

    public static void d(String TAG, String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
    public static void e(String TAG, String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }
    public static void v(String TAG, String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }


}
