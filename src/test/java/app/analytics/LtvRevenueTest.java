/*
 * Checks how many FirebaseAnalytics events RevenueTracker logs for a revenue JSON, with and
 * without a 24-hour LTV threshold set first. Each test counts the names collected in
 * FirebaseAnalytics.eventNames. Setup nulls the tracker's static instance and clears those names
 * first, so every test starts from a new tracker with no thresholds and a count of zero.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.appsflyer.independent.AppGlobals;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LtvRevenueTest {
    private RevenueTracker tracker;

    @Before
    public void setUp() throws Exception {
        // Without this reset, getInstance would hand back the tracker left by the previous test,
        // thresholds included.
        Field instance = RevenueTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppGlobals.setContext(RuntimeEnvironment.getApplication());
        FirebaseAnalytics.eventNames.clear();
        tracker = RevenueTracker.getInstance();
        tracker.init();
    }

    // Hidden JSON keys read "": the revenue and all five LTV thresholds are read under the key "".
    @Test
    public void withoutLtvThresholdsARevenueIsOnlyLoggedAsItsLtvEvent() {
        // With no threshold set, the revenue gives a single event.
        tracker.onRevenueEvent("{\"\":0.6}");
        assertEquals(1, FirebaseAnalytics.eventNames.size());
    }

    @Test
    public void aRevenueBelowTheThresholdsCrossesNone() {
        // A threshold of 1.0 and a revenue of 0.6 lead to three logged events in all.
        tracker.onUpdateLtv24HJson("{\"\":1.0}");
        tracker.onRevenueEvent("{\"\":0.6}");
        assertEquals(3, FirebaseAnalytics.eventNames.size());
    }

    @Test
    public void noRevenueIsNotTracked() {
        tracker.onUpdateLtv24HJson("{\"\":0.5}");
        // A zero revenue, even with a threshold set, leaves the count at one, against three for a
        // positive revenue under a threshold.
        tracker.onRevenueEvent("{\"\":0}");
        assertEquals(1, FirebaseAnalytics.eventNames.size());
    }
}
