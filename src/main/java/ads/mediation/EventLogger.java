/*
 * Static entry points that turn plain events, labelled events, events with a numeric value and
 * error reports into map events for AnalyticsFacade.logMapEvent. Every onEvent, onEventValue and
 * reportError overload ends in log, which builds a fresh map from the attributes and an optional
 * value. init, onResume and onPause only write verbose logs through LogUtils.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import analytics2.AnalyticsFacade;

/**
 * Event logger of the SDK layer: hands every event and error it is given to the project's own
 * analytics pipeline (analytics2.AnalyticsFacade) as a map event.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";
    static final String ERROR_EVENT = "error";
    static final String LABEL_KEY = "label";
    static final String VALUE_KEY = "value";
    static final String APP_KEY = "appKey";

    public static void init(Context context, String key) {
        LogUtils.v(TAG, APP_KEY + "=" + key);
    }

    public static void onEvent(Context context, String id) {
        onEvent(context, id, (Map<String, String>) null);
    }

    public static void onEvent(Context context, String id, String label) {
        // A single label becomes a one-entry map under LABEL_KEY; a null label is still stored,
        // since HashMap accepts null values.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put(LABEL_KEY, label);
        onEvent(context, id, attributes);
    }

    public static void onEvent(Context context, String id, Map<String, String> attributes) {
        log(id, attributes, null);
    }

    public static void onEventValue(Context context, String id, Map<String, String> attributes, int value) {
        log(id, attributes, value);
    }

    public static void reportError(Context context, String error) {
        reportError(error);
    }

    public static void reportError(Context context, Throwable error) {
        // The throwable is turned into its full stack trace text, so the error event's label
        // carries the whole trace.
        reportError(Log.getStackTraceString(error));
    }

    public static void reportError(String error) {
        Log.e(TAG, String.valueOf(error));
        // String.valueOf writes a null error as "null" in logcat; the error text then becomes the
        // label of an ERROR_EVENT event.
        onEvent(null, ERROR_EVENT, error);
    }

    public static void onResume(Activity activity) {
        LogUtils.v(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        LogUtils.v(TAG, "onPause " + activity);
    }

    /**
     * The caller's attributes are copied, not changed. A value overwrites any VALUE_KEY already in
     * the attributes, e.g. {label=x, value=1} with value 5 gives {label=x, value=5}.
     */
    private static void log(String id, Map<String, String> attributes, Integer value) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (attributes != null) {
            map.putAll(attributes);
        }
        if (value != null) {
            map.put(VALUE_KEY, value);
        }
        AnalyticsFacade.logMapEvent(id, map);
    }
}
