/*
 * Tests how TapjoyManager waits for a user id. connect runs without one and then tries again on
 * the main looper. The tests move fake time forward and store a uid through AnalyticsFacade at
 * chosen moments. setUp resets Tapjoy and the static retry counter, so each test starts with zero
 * tries.
 */
package ads.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.independent.AppGlobals;
import com.tapjoy.Tapjoy;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics2.AnalyticsFacade;

@RunWith(RobolectricTestRunner.class)
public class TapjoyUserIdRetryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        Tapjoy.reset();
        TapjoyManager.retryCount = 0;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void connectWithoutUserId() {
        TapjoyManager.getInstance().setApplication(app).setSdkKey("tapjoy-key").connect();
    }

    @Test
    public void aUserIdThatArrivesWhileRetryingIsSet() {
        connectWithoutUserId();
        // A uid stored after 6.1 s, while tries are still running, is set by a later try within
        // the next two seconds.
        idle(6100);
        AnalyticsFacade.storeUid("late-user");
        idle(2000);
        assertEquals("late-user", Tapjoy.userId);
    }

    @Test
    public void theRetriesStopAfterSevenTries() {
        connectWithoutUserId();
        // By 14.1 s the tries have run out, so a uid stored afterwards is never set, even after
        // ten more seconds.
        idle(14100);
        AnalyticsFacade.storeUid("too-late");
        idle(10000);
        assertNull(Tapjoy.userId);
    }
}
