package analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.appsflyer.independent.AppGlobals;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookRevenueTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The Facebook app id that turns the logger on sits in the manifest under a hidden meta-data name ("").
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("", "fb-app-id");
        AppGlobals.init(app);
        AppEventsLogger.eventNames.clear();
    }

    // Only the per-revenue event leaves: the 24/48/72-hour windows are not reached, since getHoursSinceSessionStart
    // reads the start time (a long) under the hidden key "" where accumulateRevenue has just stored the total (a float).
    @Test
    public void eachPositiveRevenueIsSentToTheAppEventsLogger() {
        RevenueTracker.getInstance().init();
        RevenueTracker.getInstance().trackJsonRevenue("{\"\":2.0}");
        assertEquals(1, AppEventsLogger.eventNames.size());
        RevenueTracker.getInstance().trackJsonRevenue("{\"\":0}");
        assertEquals(1, AppEventsLogger.eventNames.size());
    }
}
