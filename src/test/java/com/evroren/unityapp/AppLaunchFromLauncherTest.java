/*
 * Starts the manifest's App lazily and follows the launcher's hand-over to UnityPlayerActivity.
 * With lazy loading, startApp's call to RuntimeEnvironment.getApplication creates App at that
 * moment. It then polls App.isfetchedIDFA in real time while App's own thread fetches the
 * advertising id. AppActivity polls the same flag on the main looper every 200 ms and starts the
 * game once the flag is set, or after ten polls. The launcher tests clear the flag after startApp
 * so they can drive those polls themselves.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.appsflyer.independent.AppGlobals;
import com.appsflyer.independent.AppsFlyerLib;
import com.evroren.unityapp.start.Start;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.support.DpUtils;
import core.AppContext;
import referrer.ReferrerTracker;

/** The start from the manifest's App and the launcher: advertising id, install referrer, hand-over to the game. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLaunchFromLauncherTest {

    /** Makes the manifest's App and waits for its advertising-id thread. */
    private static Application startApp() throws InterruptedException {
        // Cleared before the application is created, so the wait below sees only this start's
        // fetch.
        App.isfetchedIDFA = false;
        Application app = RuntimeEnvironment.getApplication();
        // At most 100 sleeps of 20 ms, about 2 seconds, before the assert fails.
        for (int i = 0; i < 100 && !App.isfetchedIDFA; i++) {
            Thread.sleep(20);
        }
        assertTrue(App.isfetchedIDFA);
        return app;
    }

    private static void assertStartsTheGame(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appStoresTheAdvertisingIdAndTheTruncatedReferrerAndTheLauncherStartsTheGame() throws Exception {
        // The loop stops at 1503 characters: the 15 of "utm_source=test" plus 4 for each of 372
        // "&k=v" pairs. That is longer than the 1024 characters the app keeps.
        StringBuilder longReferrer = new StringBuilder("utm_source=test");
        while (longReferrer.length() < 1500) {
            longReferrer.append("&k=v");
        }
        // The referrer service is registered before startApp, so App's start can reach it.
        GetInstallReferrerService store = Start.registerInstallReferrerService(longReferrer.toString());
        List<String> resolved = new ArrayList<>();
        // Collects each referrer the app hands on; the test later expects one call and the field
        // set back to null.
        AppContext.referrerCallback = resolved::add;

        Application app = startApp();
        assertTrue(app instanceof App);
        // the id and the referrer are stored under the same hidden key: the id first, the referrer when the service answers
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), DpUtils.getString(app, "", null));

        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertStartsTheGame(app);

        // App keeps only the first 1024 characters. That truncated value replaces the advertising
        // id under the same preference key and is the one value passed to the callback.
        String stored = longReferrer.substring(0, 1024);
        assertTrue(store.requests > 0);
        assertTrue(InstallReferrerManager.referrerHandled);
        assertEquals(stored, DpUtils.getString(app, "", null));
        assertEquals(List.of(stored), resolved);
        assertNull(AppContext.referrerCallback);
        // the SDK layer's copy keeps it whole (ReferrerTracker, which AppsFlyerLib.init starts once a process, as here)
        AppGlobals.setContext(app);
        // ReferrerTracker is started by hand after the global context is set, and AppsFlyerLib
        // then returns the full 1503-character referrer, not the truncated one.
        ReferrerTracker.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(longReferrer.toString(), AppsFlyerLib.getInstance().getInstallReferrer());
    }

    @Test
    public void aWorkerExceptionWithoutAMessageStillReachesTheEarlierHandler() throws Exception {
        // App installs GmsExceptionFilterHandler as the default handler; a second one is built
        // here around a recording handler so the exception lands in the list.
        App app = (App) startApp();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GmsExceptionFilterHandler);
        List<Throwable> handled = new ArrayList<>();
        GmsExceptionFilterHandler filter = new GmsExceptionFilterHandler(app, (thread, e) -> handled.add(e));
        // An exception with a null message must get past the filter's checks to the wrapped
        // handler, without being dropped and without the filter throwing.
        Throwable noMessage = new IllegalStateException();
        filter.uncaughtException(new Thread(), noMessage);
        assertEquals(List.of(noMessage), handled);
    }

    @Test
    public void launcherWaitsTenPollsForTheAdvertisingIdThenGivesUp() throws Exception {
        Application app = startApp();
        // Cleared after startApp, so the launcher never sees the id and has to give up.
        App.isfetchedIDFA = false;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Nine 200 ms polls start nothing; the tenth, at 2000 ms, gives up and starts the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9 * 200));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertStartsTheGame(app);
    }

    @Test
    public void launcherGoesOnAtTheFirstPollAfterTheIdArrives() throws Exception {
        Application app = startApp();
        App.isfetchedIDFA = false;
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The flag is set after two polls, and the third poll sees it. The game starts and the
        // launcher finishes, with idfaWaitCount left at the two polls that found no id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * 200));
        App.isfetchedIDFA = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertStartsTheGame(app);
        assertEquals(2, launcher.idfaWaitCount);
        assertTrue(launcher.isFinishing());
    }
}
