/*
 * Tests AdjustTracker against the Adjust classes on the test classpath. init sets the app token,
 * starts the OAID read and later stores an advertising id. A received attribution becomes the
 * stored referrer and is passed to a registered listener. onResume and onPause switch the resumed
 * state. trackMappedEvent looks up a key in the custom params to get an event token. Because init
 * starts a fetch that writes preferences in the background, setUp first waits for any such fetch
 * to finish, then wipes the preferences, and then resets Adjust and the tracker's listener and
 * params.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.oaid.AdjustOaid;
import com.appsflyer.independent.AppGlobals;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdjustAttributionTest {
    private Application app;

    // Every hidden preference key reads "", so the OAID, the referrer and the rdType share one entry.
    static String stored(Context context) {
        return PrefsHelper.getString(context, "", "<none>");
    }

    /** Lets the OAID fetch that AdjustTracker.init started (if it ran for this app) finish, then forgets it. */
    static void settleOaidFetch(Application app) throws InterruptedException {
        // Waits at most about one second (100 sleeps of 10 ms). It waits only while Adjust is
        // configured with this app and nothing has been stored yet; otherwise it goes straight to
        // clearing.
        for (int i = 0; i < 100 && Adjust.config != null && Adjust.config.context == app && stored(app).equals("<none>"); i++) {
            Thread.sleep(10);
        }
        // commit, not apply, so the wipe is finished before the caller continues.
        app.getSharedPreferences("prefs_helper", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        settleOaidFetch(app);
        Adjust.reset();
        AdjustTracker.setOnAttributionChangedListener(null);
        AdjustTracker.setCustomParams(null);
    }

    @Test
    public void initStartsAdjustFetchesTheOaidAndKeepsTheAttributedNetwork() throws Exception {
        AdjustTracker.init(app, "app-token");
        assertEquals("app-token", Adjust.config.appToken);
        assertTrue(AdjustOaid.readingOaid);
        // Polls for up to about two seconds for the background fetch to store the id.
        for (int i = 0; i < 200 && stored(app).equals("<none>"); i++) {
            Thread.sleep(10);
        }
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), stored(app));

        List<AdjustAttribution> forwarded = new ArrayList<AdjustAttribution>();
        AdjustTracker.setOnAttributionChangedListener(forwarded::add);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Some Network";
        // The network name becomes the stored referrer, and the same attribution object is passed
        // on to the listener.
        Adjust.attributionReceived(attribution);
        assertEquals("Some Network", AdjustTracker.getStoredReferrer());
        assertEquals(Collections.singletonList(attribution), forwarded);

        AdjustTracker.onResume();
        assertTrue(Adjust.resumed);
        AdjustTracker.onPause();
        assertFalse(Adjust.resumed);
    }

    @Test
    public void revenueGoesWithItsCurrencyOnlyAndAnUnknownKeyIsNotTracked() {
        Map<String, String> tokens = new HashMap<String, String>();
        tokens.put("purchase", "tok1");
        AdjustTracker.setCustomParams(tokens);

        // A key with no token returns false and tracks nothing. Once a token exists, both the
        // four-argument and the three-argument forms track an event.
        assertFalse(AdjustTracker.trackMappedEvent("unknown", 1.0, "USD", "order-0"));
        assertTrue(AdjustTracker.trackMappedEvent("purchase", 1.5, "USD", "order-1"));
        assertTrue(AdjustTracker.trackMappedEvent("purchase", 2.0, null));

        assertEquals(2, Adjust.trackedEvents.size());
        AdjustEvent paid = Adjust.trackedEvents.get(0);
        assertEquals("tok1", paid.eventToken);
        assertEquals(1.5, paid.revenue, 0.0);
        assertEquals("USD", paid.currency);
        assertEquals("order-1", paid.orderId);
        // The second event was given a null currency, so its revenue stays null.
        assertNull("revenue without a currency is not sent", Adjust.trackedEvents.get(1).revenue);

        AdjustTracker.setCustomParams(null);
        // Clearing the params makes a known key untracked again.
        assertFalse(AdjustTracker.trackMappedEvent("purchase", 1.0, "USD"));
    }
}
