package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebSettings;

/**
 * The app's stored values (one SharedPreferences file) and small device helpers: user agent, proxy, installed
 * packages, a short message, dp to pixels.
 */
public class DpUtils {
    static final String PREFS_NAME = "dp_utils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Nothing to set up: each call opens the preferences of the context it is handed. */
    public static void init() {
    }

    /** The release-test flag (AppConfig.isFlagSet, acgemc_buildType 3): nothing in this release build sets it. */
    public static boolean isFlagSet() {
        return false;
    }

    /** The hidden keys all read "" here, so values of several types meet under one key: another type reads as the default. */
    public static String getString(Context context, String key, String def) {
        try {
            return prefs(context).getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        try {
            return prefs(context).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static long getLong(Context context, String key, long def) {
        try {
            return prefs(context).getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static Boolean getBoolean(Context context, String key, Boolean def) {
        try {
            return prefs(context).getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String safeString(String value) {
        return value == null ? "" : value.trim();
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static boolean isProxy() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static Boolean isPackageInstalled(Context context, String packageName) {
        return LaunchIntents.isPackageInstalled(context, packageName);
    }

    public static void showMessage(Activity activity, String message) {
        UiHelper.showToast(activity, message);
    }

    public static int dpToPx(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
