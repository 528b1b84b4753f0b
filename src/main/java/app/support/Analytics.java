/*
 * Times named intervals: startTimer stores the current millisecond clock under a key in a shared
 * map, and reportElapsedWithLimit later takes that entry out and passes the elapsed time to
 * onEventValue. Map access is synchronized on the map itself.
 */
package app.support;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();
    public static void onEvent(Context context, String eventID) {
    }

    public static void onEvent(Context context, String eventID, String msg) {
    }

    public static void onEvent(Context context, String eventID, Map<String,String>args) {
    }

    public static void onEventValue(Context context, String eventID, Map<String,String> map, int duration) {
    }

    public static long reportElapsedWithLimit(Context context, String key,final int limitSeconds) {
        int duration = 0;
        try {
            synchronized (startTimes) {
                final Long startTime = startTimes.get(key);
                if (startTime != null) {
                    duration = (int) (System.currentTimeMillis() - startTime);
                    // Only a positive duration under the limit in whole seconds is reported; e.g.
                    // start 1000, now 3500 gives 2500 ms, which is 2 s and is reported for a limit
                    // of 5.
                    if (duration > 0 && duration/1000 < limitSeconds) {
                        onEventValue(context, key, null, duration);
                    }
                    // The entry is removed whether or not it was reported.
                    startTimes.remove(key);
                    return duration;
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static long reportElapsed(Context context, String key) {
        return reportElapsedWithLimit(context, key, 2147483);
    }

    public static void startTimer(Context context, String key) {
        synchronized (startTimes) {
            startTimes.put(key, System.currentTimeMillis());
        }
    }
}
