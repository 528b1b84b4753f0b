/*
 * Drives UnityPlayerActivity's acgemc_* calls for Adjust event tokens, for the rdType worked out
 * from an Adjust attribution, and for ad revenue sent to Firebase and Facebook's event logger. The
 * before step starts the game and waits for any background write of that start to the preference
 * rdType uses. It then clears preferences, Adjust and the recorded event names, so each test
 * counts only its own calls.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.appsflyer.independent.AppGlobals;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.mediation.MediationManager;
import common.PrefsHelper;

/** Attribution and revenue jobs from the game's acgemc_* calls (hidden keys and names all read ""). */
@RunWith(RobolectricTestRunner.class)
public class AttributionRevenueJobsTest {
    private Application app;
    private UnityPlayerActivity activity;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls only while Adjust was started with this application and the preference is still
        // empty, up to 100 waits of 10 ms; in any other case the loop ends at once.
        for (int i = 0; i < 100 && Adjust.config != null && Adjust.config.context == app
                && PrefsHelper.getString(app, "", "").isEmpty(); i++) {
            Thread.sleep(10); // the OAID fetch of this start, if it ran, shares the rdType's hidden key
        }
        // Clearing comes after the wait, so a write from the start that finishes during the wait
        // is also removed.
        app.getSharedPreferences("prefs_helper", Context.MODE_PRIVATE).edit().clear().commit();
        Adjust.reset();
        FirebaseAnalytics.eventNames.clear();
        AppEventsLogger.eventNames.clear();
    }

    @Test
    public void anEventKeyIsTrackedAsAnAdjustEventWithItsToken() {
        // Only mapped keys are tracked: "purchase" gives tok2, and "not_mapped" adds no event.
        activity.acgemc_setTrackEventTokenMap("{\"level_up\":{\"\":\"tok1\"},\"purchase\":{\"\":\"tok2\"}}");
        activity.acgemc_trackEventByEventKey("purchase");
        activity.acgemc_trackEventByEventKey("not_mapped");
        assertEquals(1, Adjust.trackedEvents.size());
        assertEquals("tok2", Adjust.trackedEvents.get(0).eventToken);
    }

    @Test
    public void rdTypeIsWorkedOutFromTheAttributionThenReadBack() {
        assertEquals("", activity.acgemc_getRdType());
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.creative = "some creative";
        // The attribution with a creative still leaves rdType empty and stores nothing.
        // acgemc_getRdType returns whatever the preference holds, as the "stored type" read-back
        // shows.
        Adjust.attributionReceived(attribution);
        assertEquals("", activity.acgemc_getRdType());
        assertEquals("", PrefsHelper.getString(app, "", "<none>"));
        PrefsHelper.putString(app, "", "stored type");
        assertEquals("stored type", activity.acgemc_getRdType());
    }

    @Test
    public void adRevenueReachesFirebaseWithTheGamesLtvThresholdsAndFacebook() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        // The meta-data goes on the package before AppGlobals.init, which runs after it and sets
        // up the app for the Facebook event count below.
        info.applicationInfo.metaData.putString("", "fb-app-id"); // the Facebook id under its hidden meta-data name
        AppGlobals.init(app);

        activity.acgemc_onUpdateLtv24HJson("{\"\":0.5}");
        // Idled so the LTV update posted to the main looper is in place before MediationManager
        // reports the 0.6 revenue.
        shadowOf(Looper.getMainLooper()).idle();
        MediationManager.notifyListener("{\"\":0.6}");
        // the LTV event, five thresholds crossed (all read under ""), the daily total and one weighted event
        assertEquals(8, FirebaseAnalytics.eventNames.size());
        assertEquals(1, AppEventsLogger.eventNames.size());
    }
}
