/*
 * Receives session start and end, page durations, page events and session time, plus the pause and
 * resume calls that ActivityCallbacks forwards before doing its own bookkeeping.
 */
package app.lifecycle;

import android.app.Activity;

public interface SessionListener {
    void onSessionStart();

    void onPageTime(String pageKey, long startTime, long endTime, long duration);

    void onPageEvent(String pageKey, long eventStartTime, String event, long eventTime, long now);

    void onSessionTime(String pageKey, long startTime, long now);

    void onSessionEnd();

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
