/*
 * Registers SessionTracker on the application with a Recorder, moves one activity between
 * foreground and background, and advances the main looper clock. A return after 29 seconds in the
 * background gives no session callback, and one after 31 seconds gives a session callback followed
 * by a new start, so the limit lies between the two.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Session and page timing as SessionTracker reports them to its SessionListener (ReportListener in the app). */
@RunWith(RobolectricTestRunner.class)
public class SessionTimerTest {

    /**
     * Records only the session start, page, session and end calls as text, in arrival order.
     */
    static class Recorder implements SessionListener {
        final List<String> calls = new ArrayList<String>();
        /**
         * Holds the last now passed to onSessionTime; -1 until that call.
         */
        long sessionLength = -1;

        @Override
        public void onSessionStart() {
            calls.add("start");
        }

        @Override
        public void onPageTime(String pageKey, long startTime, long endTime, long duration) {
            calls.add("page " + pageKey);
        }

        @Override
        public void onPageEvent(String pageKey, long eventStartTime, String event, long eventTime, long now) {
        }

        @Override
        public void onSessionTime(String pageKey, long startTime, long now) {
            calls.add("session");
            sessionLength = now;
        }

        @Override
        public void onSessionEnd() {
            calls.add("end");
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }
    }

    @Test
    public void sessionEndsOnlyAfterThirtySecondsInTheBackground() {
        Recorder recorder = new Recorder();
        new SessionTracker().register(RuntimeEnvironment.getApplication(), recorder);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        String pageKey = Activity.class.getName();

        page.pause().stop();
        // Idling for 29 seconds runs every delayed task due within that span on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        page.restart().resume();
        // A start, one page timing and an end are recorded, with no session call.
        assertEquals(List.of("start", "page " + pageKey, "end"), recorder.calls);

        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The session call arrives during the 31 seconds in the background, before the activity
        // returns.
        assertEquals("session", recorder.calls.get(recorder.calls.size() - 1));
        page.restart().resume();
        // The return after the long gap records a new start at the end.
        assertEquals(List.of("start", "page " + pageKey, "end", "page " + pageKey, "end", "session", "start"),
                recorder.calls);
    }
}
