/*
 * Holds static helpers over two private SharedPreferences files, plus manifest meta-data reads, a
 * main-process test and link or app launching. Plain getters read the first file directly. The "2"
 * family reads the second file and answers the default when the stored value has another type.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

/**
 * App helpers of the SDK layer: two preference stores (the plain getters/putters and the "2" family),
 * manifest meta-data, the main-process check and opening links or apps.
 */
public class AppHelper {
    /**
     * These two file names keep the plain store and the "2" store apart, so the same key can hold
     * different values in each.
     */
    static final String PREFS_NAME = "app_helper";
    static final String PREFS_NAME_2 = "app_helper2";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The "2" getters read a value stored under another type as the default: App.onCreate reaches this store
    // from AppGlobals.isNewDay (a long), FrequencyCappedAd (an int) and ReferrerTracker (a string), whose hidden
    // keys all read "" here; without it the start stops whenever ad units are configured.
    private static SharedPreferences prefs2(Context context) {
        return context.getSharedPreferences(PREFS_NAME_2, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Writes use apply(), so they are queued asynchronously and a read right after sees the
        // in-memory value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static float getFloat(Context context, String key, float def) {
        return prefs(context).getFloat(key, def);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat2(Context context, String key, float def) {
        // SharedPreferences throws ClassCastException on a type mismatch; catching it turns that
        // into the default.
        try {
            return prefs2(context).getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putFloat2(Context context, String key, float value) {
        prefs2(context).edit().putFloat(key, value).apply();
    }

    public static int getInt2(Context context, String key, int def) {
        try {
            return prefs2(context).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putInt2(Context context, String key, int value) {
        prefs2(context).edit().putInt(key, value).apply();
    }

    public static long getLong2(Context context, String key, long def) {
        try {
            return prefs2(context).getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putLong2(Context context, String key, long value) {
        prefs2(context).edit().putLong(key, value).apply();
    }

    public static String getString2(Context context, String key, String def) {
        try {
            return prefs2(context).getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putString2(Context context, String key, String value) {
        prefs2(context).edit().putString(key, value).apply();
    }

    /**
     * Any meta-data type is turned into text, so an integer entry 5 reads as "5". A missing entry
     * or any failure reads as "".
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return "";
            }
            return String.valueOf(metaData.get(key));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without process information, the check answers true rather than blocking the caller.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // This compares the process name with the package name, so a process such as
                // "pkg:remote" reads as not main.
                return TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        // If no running process matches this pid, the answer is also true.
        return true;
    }

    public static void openUri(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppOrWeb(Activity activity, String packageName, String url) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // An installed app wins; otherwise the URL opens, and an empty URL does nothing.
        if (launch != null) {
            activity.startActivity(launch);
        } else if (!TextUtils.isEmpty(url)) {
            openUri(activity, url);
        }
    }
}
