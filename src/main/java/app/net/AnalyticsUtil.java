/*
 * Thin static wrappers over EventLogger, plus a named timer. markEventStart saves a start time per
 * key in a shared map guarded by the map's own lock. endEvent or getEventDuration later reads that
 * time, reports the elapsed milliseconds as an event value if it is within bounds, and removes the
 * key. Calling endEvent without an earlier markEventStart returns 0 and reports nothing.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import ads.mediation.EventLogger;
import me.StringDecoder;

public class AnalyticsUtil {
    /**
     * Keyed by event id; calling markEventStart again for a key overwrites the earlier start.
     */
    private static final Map<String, Long> eventStartTimes = new HashMap<>();

    public static long getEventDuration(Context context, String key) {
        // A limit of 2147483 seconds means durations under about 24.8 days are reported.
        return endEvent(context,key, 2147483);
    }

    public static void markEventStart(Context context, String key) {
        synchronized (eventStartTimes) {
            eventStartTimes.put(key, System.currentTimeMillis());
        }
    }

    public static void logEventValue(final Context context, String id, final Map<String, String> attributes, final int value, int maxValue) {
        // The value must lie strictly between 0 and maxValue; with maxValue 100, the values 0 and
        // 100 are both rejected and only logged as errors.
        if(value>0 && value<maxValue) {
            EventLogger.onEventValue(context, id, attributes, value);
        }else {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, "") + value);
        }
    }
    public static long endEvent(final Context context,String key, int maxValueSec) {
        long interval = 0;
        try {
            synchronized (eventStartTimes) {
                Long startTime = eventStartTimes.get(key);
                if (startTime != null) {
                    // elapsed milliseconds, truncated to int
                    interval = (int) (System.currentTimeMillis() - startTime);

                    // Example: start 5000, now 8500 gives 3500 ms, and 3500/1000 = 3 is below the
                    // limit, so 3500 is sent. A zero interval, or a negative one from the int
                    // cast, is not sent but is still returned.
                    if (interval > 0 && interval / 1000 < maxValueSec) {
                        onEventValue(context, key, null, (int) interval);
                    }
                    // The key is removed whether or not the value was reported, so a second
                    // endEvent returns 0.
                    eventStartTimes.remove(key);
                }
            }

        } catch (Exception ex) {
        }
        return interval;
    }

    public static void onEvent(Context context, String id, String label){
        EventLogger.onEvent(context, id,label);
    }

    public static void onEventValue(Context context, String id, Map<String, String> attributes, int value){
        EventLogger.onEventValue( context, id, attributes, value);
    }

    public static void reportError(Context context, String error){
        EventLogger.reportError(context, error);
    }

    public static void onEvent(Context context, String id){
        EventLogger.onEvent(context, id);
    }

    public static void reportError(Context context, Throwable error){
        EventLogger.reportError(context, error);
    }

    public static void onEvent(Context context, String id, Map<String, String> attributes){
        EventLogger.onEvent(context, id, attributes);
    }
}
