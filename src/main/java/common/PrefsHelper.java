/*
 * Wraps one private SharedPreferences file and JSONObject.put for the attribution tracker. Every
 * read and write opens the preferences by name through the given context, and writes go through
 * apply, which updates memory at once and saves to disk asynchronously. Every JSON put goes
 * through putJson, which prints and swallows JSONException, so callers need no try block.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AppInfoUtils;

/**
 * Preferences and JSON helpers of the attribution tracker (AdjustTracker and its listeners).
 */
public class PrefsHelper {
    /**
     * Changing this name switches to a different file, so values stored under the old name would
     * no longer be read.
     */
    static final String PREFS_NAME = "prefs_helper";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean isDebug(Context context) {
        return AppInfoUtils.isDebug(context);
    }

    public static void putJsonString(JSONObject json, String key, String value) {
        putJson(json, key, value);
    }

    /** The value may be null (an attribution without cost data): then nothing is put. */
    public static void putJsonDouble(JSONObject json, String key, Double value) {
        putJson(json, key, value);
    }

    public static void putJsonLong(JSONObject json, String key, long value) {
        putJson(json, key, value);
    }

    public static void putJsonObject(JSONObject json, String key, JSONObject value) {
        putJson(json, key, value);
    }

    /**
     * JSONObject.put throws for a NaN or infinite number; such a value is then left out of the
     * object and only a stack trace is printed.
     */
    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
