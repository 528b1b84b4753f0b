/*
 * Plays the game's offerwall calls on a fully built UnityPlayerActivity and reads what the Tapjoy
 * and IronSource classes record in static fields. Those fields include keys, user id, connect
 * flags, shown placements and show counts. start() resets both classes so counts begin at zero in
 * each test. The activity's work is posted to the main looper, so each call is followed by idle()
 * before anything is checked.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.appsflyer.independent.AppGlobals;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's offerwall calls: acgemc_sendUID makes the offerwalls, acgemc_open* show them. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallJobsTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        AppGlobals.setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Tapjoy.reset();
        IronSource.reset();
    }

    /**
     * idleFor(0) runs only the tasks already due; larger values also move the clock on.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theUidMakesBothOfferwallsAndEachOpenShowsItsOwn() {
        // The code leaves the two keys "" and no Java code sets them (the game may, through AndroidJavaClass).
        AppConfig2.valueOne = "tapjoy-key";
        // valueTwo is the key that IronSource receives and valueOne the key Tapjoy receives, as
        // the asserts below show.
        AppConfig2.valueTwo = "ironsource-key";
        activity.acgemc_sendUID("user-7");
        idle(0);
        assertEquals("ironsource-key", IronSource.appKey);
        assertEquals("user-7", IronSource.userId);
        assertEquals("tapjoy-key", Tapjoy.sdkKey);
        assertTrue(Tapjoy.connectFlags.containsValue("user-7"));

        activity.acgemc_openIronsource();
        idle(0);
        assertEquals(1, IronSource.offerwallShows);
        assertTrue(Tapjoy.shownPlacements.isEmpty());

        activity.acgemc_openTayjor();
        idle(0);
        assertEquals(Collections.singletonList(""), Tapjoy.shownPlacements);
        assertEquals("user-7", Tapjoy.userId);
        // 11 s is past the splash's ten-second limit. By then the splash has left mUnityPlayer,
        // and the content view is down to its single child, so the loading overlay has gone as
        // well.
        idle(11000);
        assertEquals("the splash still goes", 0, activity.mUnityPlayer.getChildCount());
        assertEquals("the loading overlay is gone once the offerwall answered", 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

        activity.acgemc_openFyber(); // OfferwallManager.show() is empty in the code: no Fyber offerwall to open
        idle(0);
        // Both counts are unchanged: acgemc_openFyber reaches neither SDK.
        assertEquals(1, IronSource.offerwallShows);
        assertEquals(1, Tapjoy.shownPlacements.size());
    }

    @Test
    public void anOfferwallThatFailsToShowTakesItsLoadingOverlayOff() {
        AppConfig2.valueTwo = "ironsource-key";
        activity.acgemc_sendUID("user-7");
        idle(0);
        // Set after the offerwall is made, so that only its show fails.
        IronSource.showFailure = "no fill";
        activity.acgemc_openIronsource();
        idle(0);
        assertEquals(0, IronSource.offerwallShows);
        // Back to one child: a failed show still removes the overlay.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void withoutTheirKeysNoOfferwallIsMade() {
        // Both keys are set explicitly rather than relying on their starting value.
        AppConfig2.valueOne = "";
        AppConfig2.valueTwo = "";
        activity.acgemc_sendUID("user-7");
        idle(0);
        activity.acgemc_openIronsource();
        activity.acgemc_openTayjor();
        idle(0);
        // No connect and no app key: neither SDK was started.
        assertEquals(0, Tapjoy.connectCalls);
        assertNull(IronSource.appKey);
        assertEquals(0, IronSource.offerwallShows);
        assertTrue(Tapjoy.shownPlacements.isEmpty());
    }
}
