/*
 * Tracks sessions with two flags and a main-looper Handler. onAppBackground arms a single delayed
 * SessionTimeoutTask. checkTimeout cancels that task; if a session is both pending and started, it
 * closes that session and opens a new one. recordPage pairs a page's stored start time with the
 * current time.
 */
package app.lifecycle;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import ads.mediation.LogUtils;

/**
 * Session and page timer: registers ActivityCallbacks and reports to its SessionListener the session start,
 * the time spent on each page, and the session's length once the app has stayed in the background for
 * SESSION_TIMEOUT (SessionTimeoutTask).
 */
public class SessionTracker {
    /**
     * 30 seconds, in milliseconds.
     */
    static final long SESSION_TIMEOUT = 30 * 1000;
    private static final String TAG = SessionTracker.class.getSimpleName();

    SessionListener listener;
    boolean sessionPending = false;
    boolean sessionStarted = false;
    int activityCount = 0;
    /**
     * Maps a page key to its start time in milliseconds.
     */
    final Map<String, Long> activityTimes = new HashMap<String, Long>();

    private long sessionStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new SessionTimeoutTask(this);

    public void register(Application application, SessionListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    void log(String message) {
        LogUtils.v(TAG, message);
    }

    long now() {
        return System.currentTimeMillis();
    }

    void recordPage(String pageKey) {
        // Removing the entry means each stored start is reported once. For example, start 1000 and
        // now 4000 report a time of 3000.
        Long start = activityTimes.remove(pageKey);
        if (start != null && listener != null) {
            long end = now();
            listener.onPageTime(pageKey, start, end, end - start);
        }
    }

    void startSession() {
        sessionStarted = true;
        // Starting a session clears the pending flag, so a later checkTimeout does nothing until
        // the flag is set again.
        sessionPending = false;
        sessionStart = now();
        if (listener != null) {
            listener.onSessionStart();
        }
    }

    void checkTimeout() {
        handler.removeCallbacks(timeoutTask);
        if (sessionPending && sessionStarted) {
            handleTimeout();
            startSession();
        }
    }

    void onAppBackground(String reason) {
        log(reason);
        // Removing before posting keeps one timer armed and restarts the 30 s wait on every
        // background event.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, SESSION_TIMEOUT);
    }

    void handleTimeout() {
        sessionStarted = false;
        if (listener != null) {
            // The session id is the start time as text; for example, start 1000000 and now 1045000
            // report a length of 45000.
            listener.onSessionTime(String.valueOf(sessionStart), sessionStart, now() - sessionStart);
        }
    }
}
