/*
 * Keeps the analytics layer's preferences in one private SharedPreferences file named by
 * PREFS_NAME. Android caches that file per name, so opening it on each call reuses the same
 * instance. Writes use apply, which updates memory at once and saves to disk in the background.
 * The other helpers give the time in whole seconds, pass POSTs to HttpUtil.postForm, collapse
 * whitespace and read the network operator name.
 */
package analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.net.HttpUtil;

/**
 * Shared helpers of the analytics SDK: its preferences, the clock in seconds and the POST request.
 */
public class AppUtils {
    static final String PREFS_NAME = "analytics2";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLongPref(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void setLongPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getCurrentTime() {
        // Integer division truncates, so 1,700,000,999 ms becomes 1,700,000 s.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String postRequest(String url, String body) {
        return HttpUtil.postForm(url, body);
    }

    public static String collapseSpaces(String text) {
        // Null gives the empty string. Otherwise the ends are trimmed and each run of spaces, tabs
        // or newlines becomes one space, so "  a \t\n b " gives "a b".
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    public static String getNetworkName(Context context) {
        // A missing telephony service and any exception both return the empty string.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : manager.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }
}
