/*
 * Drives InstallReferrerManager's reconnect logic by firing the callback's disconnect event
 * directly and watching whether manager.referrerClient gets replaced, with the main looper's clock
 * moved on to see delayed reconnects. The manager is a singleton whose retry state lives in static
 * fields, so reset() clears that state and the pending runnable before each init. Without the
 * reset, one test's count would carry into the next. disconnect() detects an immediate reconnect,
 * and reconnectsAfterThreeMinutes() detects a delayed one.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * InstallReferrerManager's reconnects, with no Play Store here: each lost connection (the library's
 * onInstallReferrerServiceDisconnected) reconnects at once up to 100 times, then every three minutes until 120.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerRetryLimitTest {
    /**
     * The same singleton in every test, which is why reset() must zero its state first.
     */
    private final InstallReferrerManager manager = InstallReferrerManager.getInstance();
    private Context context;

    @Before
    public void reset() {
        context = RuntimeEnvironment.getApplication();
        InstallReferrerManager.retryCount = 0;
        InstallReferrerManager.referrerHandled = false;
        manager.runnable = null;
        manager.init(context);
    }

    /** The service goes away; returns whether the manager connected again at once. */
    private boolean disconnect() {
        InstallReferrerClient before = manager.referrerClient;
        new InstallReferrerCallback(manager, context).onInstallReferrerServiceDisconnected();
        // Compared by reference: a new client object means the manager built and connected a fresh
        // one.
        return manager.referrerClient != before;
    }

    private boolean reconnectsAfterThreeMinutes() {
        InstallReferrerClient before = manager.referrerClient;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(179_000));
        assertSame(before, manager.referrerClient);
        // 179 000 ms then 1 000 ms more pins the delay to 180 000 ms: an early reconnect fails the
        // assertSame, and a late one returns false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        return manager.referrerClient != before;
    }

    @Test
    public void reconnectsAtOnceAHundredTimesThenEveryThreeMinutesUntilTheHundredAndTwentieth() {
        for (int i = 1; i <= 100; i++) {
            assertEquals("attempt " + i, true, disconnect());
        }
        // Attempts 101 to 119 are 19 delayed reconnects; attempt 120 follows the loop.
        for (int i = 101; i < 120; i++) {
            assertEquals("attempt " + i, false, disconnect());
            assertEquals("attempt " + i, true, reconnectsAfterThreeMinutes());
        }
        InstallReferrerClient last = manager.referrerClient;
        // The 120th loss brings the count to its limit: no runnable is scheduled, and ten idle
        // minutes leave the client unchanged.
        disconnect();
        assertEquals(120, InstallReferrerManager.retryCount);
        assertNull(manager.runnable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertSame(last, manager.referrerClient);
    }

    @Test
    public void onceTheReferrerIsStoredALostConnectionWaitsThreeMinutes() {
        // With the referrer already handled, even the first loss takes the three-minute path.
        InstallReferrerManager.referrerHandled = true;
        InstallReferrerClient before = manager.referrerClient;
        assertEquals(false, disconnect());
        assertEquals(true, reconnectsAfterThreeMinutes());
        assertNotSame(before, manager.referrerClient);
    }
}
