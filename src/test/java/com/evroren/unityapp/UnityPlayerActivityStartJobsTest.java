/*
 * Builds UnityPlayerActivity fully and checks the jobs it does itself through their traces. These
 * are messages appended to UnityPlayer.messages, the overlay view's parent, ConnectivityManager's
 * registered callbacks, intents started by the push receiver, App.UID and EventLogger log lines.
 * start() can be called again inside a test to build a second activity as a later launch.
 * messagesSince() slices the shared message list from a size noted earlier, so only newer messages
 * count.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evroren.acgemc.sdk.upush.SlideyFbNotificationBroadcast;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.List;

import core.AppContext;

/** UnityPlayerActivity's own jobs: lifecycle to the game, splash, connectivity, push click, stored UID, error reports. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityStartJobsTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Runs the work that setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> messagesSince(int from) {
        // A live view of the list's tail, read at once before more messages arrive.
        return UnityPlayer.messages.subList(from, UnityPlayer.messages.size());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lifecycleReachesTheGameAndThePlayer() {
        assertSame(activity, AppContext.activity);
        assertFalse(activity.mUnityPlayer.isPaused());

        int before = UnityPlayer.messages.size();
        controller.pause();
        assertTrue(activity.mUnityPlayer.isPaused());
        // A pause sends exactly one message, a resume at least one, and a stop and destroy after a
        // pause two.
        assertEquals(1, messagesSince(before).size());

        before = UnityPlayer.messages.size();
        controller.resume();
        assertFalse(activity.mUnityPlayer.isPaused());
        assertFalse(messagesSince(before).isEmpty());

        before = UnityPlayer.messages.size();
        controller.pause().stop().destroy();
        assertEquals(2, messagesSince(before).size());
    }

    @Test
    public void splashGoesWhenTheGameHidesItOrAfterTenSeconds() {
        assertNotNull(LoadingOverlay.getInstance().overlayView.getParent());
        activity.acgemc_hideSplashPage();
        idle(600);
        assertNull(LoadingOverlay.getInstance().overlayView.getParent());

        // A second activity shows the splash again. It is still attached at 9 s and gone by 10.6
        // s, the ten-second limit plus the removal delay.
        start();
        assertNotNull(LoadingOverlay.getInstance().overlayView.getParent());
        idle(9_000);
        assertNotNull(LoadingOverlay.getInstance().overlayView.getParent());
        idle(1_600);
        assertNull(LoadingOverlay.getInstance().overlayView.getParent());
    }

    @Test
    public void connectivityChangesAreToldToTheGame() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback callback = null;
        // Scans every registered callback and keeps the last NetworkChangeCallback found.
        for (ConnectivityManager.NetworkCallback registered : shadowOf(manager).getNetworkCallbacks()) {
            if (registered instanceof NetworkChangeCallback) {
                callback = registered;
            }
        }
        assertNotNull(callback);
        int before = UnityPlayer.messages.size();
        callback.onLost(ShadowNetwork.newInstance(1));
        callback.onAvailable(ShadowNetwork.newInstance(2));
        // The network ids are arbitrary: a loss sends false and an availability sends true, in the
        // order they happen.
        assertEquals(List.of(".(false)", ".(true)"), messagesSince(before));
    }

    @Test
    public void aPushClickOpensTheGameAndADismissDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        SlideyFbNotificationBroadcast receiver = new SlideyFbNotificationBroadcast();
        receiver.onReceive(app, new Intent().putExtra(SlideyFbNotificationBroadcast.EXTRA_ACTION_KEY, SlideyFbNotificationBroadcast.ACTION_DISMISS));
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent().putExtra(SlideyFbNotificationBroadcast.EXTRA_ACTION_KEY, SlideyFbNotificationBroadcast.ACTION_CLICK));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must match exactly. NEW_TASK is needed to start an activity from a receiver's
        // context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, opened.getFlags());
    }

    @Test
    public void theUidSentByTheGameIsReadBackAtTheNextStart() {
        activity.acgemc_sendUID("player-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player-7", App.UID);

        // Clearing the in-memory UID makes the second start read back the stored one.
        App.UID = "";
        start();
        assertEquals("player-7", App.UID);
    }

    /**
     * Counts EventLogger log lines whose message equals the error exactly.
     */
    private static int reported(String error) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            count += error.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void anErrorIsNotReportedAgainWhileItRepeats() {
        activity.acgemc_reportError("crash A");
        activity.acgemc_reportError("crash A");
        assertEquals(1, reported("crash A"));
        activity.acgemc_reportError("crash B");
        activity.acgemc_reportError("crash A");
        assertEquals(1, reported("crash B"));
        // A, A reports A once; B is new; A after B is reported again. Only a repeat of the error
        // just reported is skipped.
        assertEquals(2, reported("crash A"));
    }
}
