/*
 * Robolectric tests of OfferWallManager against the Tapjoy class, whose reset, connect count and
 * shown placements the tests read. setUp gives the manager the test application and a listener
 * that appends each reward to a list. The main looper is then moved forward by hand, so the test
 * can check when posted work runs.
 */
package offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.independent.AppGlobals;
import com.tapjoy.Tapjoy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics2.AnalyticsFacade;

@RunWith(RobolectricTestRunner.class)
public class TapjoyOfferWallTest {
    private Application app;
    /**
     * A fresh list for each test, because JUnit makes a new instance for every test method.
     */
    private final List<String> rewards = new ArrayList<String>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        Tapjoy.reset();
        OfferWallManager.getInstance().setListener(rewards::add);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The config map's keys are hidden and read "": its one entry is the offerwall key.
    @Test
    public void theBalanceIsCheckedAgainOnlyThreeAndAHalfSecondsAfterTheOfferWallCloses() {
        AnalyticsFacade.storeUid("user-1");
        OfferWallManager.getInstance().init(app, Collections.singletonMap("", "tapjoy-key"));
        Tapjoy.setCurrencyBalance("gems", 40);
        OfferWallManager.getInstance().openOfferWall("wall", true);
        // Nothing has arrived at 3400 ms, and exactly one reward has arrived 200 ms later (3600
        // ms, past 3500), so the delayed balance check falls inside that window.
        idle(3400);
        assertTrue(rewards.isEmpty());
        idle(200);
        assertEquals(1, rewards.size());
    }

    @Test
    public void withoutAKeyNothingConnectsAndNothingOpens() {
        OfferWallManager.getInstance().init(app, Collections.<String, String>emptyMap());
        OfferWallManager.getInstance().openOfferWall("wall", true);
        assertEquals(0, Tapjoy.connectCalls);
        assertTrue(Tapjoy.shownPlacements.isEmpty());
    }
}
