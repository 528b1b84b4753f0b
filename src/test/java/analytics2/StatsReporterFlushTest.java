package analytics2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.independent.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import events.ValueEvent;

/**
 * StatsReporter's batching through its own methods. Init never picks it while the mode reads "", and after the
 * app's start its constructor stops at UserPrefs.getToken, which reads a string under the hidden key where init
 * stored the start time as a long: so it runs here beside a plain Application, with empty preferences. The flush
 * itself stops at DeviceUtils.isNetworkConnected (the service name is hidden, so there is no ConnectivityManager),
 * so the send and the re-queue of a failed batch cannot be driven.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsReporterFlushTest {
    @Test
    public void statsReporterFlushesEveryTenEventsAndOnItsRepeatingTimer() throws Exception {
        AppGlobals.setContext(RuntimeEnvironment.getApplication());
        StatsReporter reporter = new StatsReporter();
        Field field = StatsReporter.class.getDeclaredField("workHandler");
        field.setAccessible(true);
        Handler worker = (Handler) field.get(reporter);
        CountDownLatch release = new CountDownLatch(1);
        worker.post(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        for (int i = 0; i < 9; i++) {
            reporter.dispatchEvent("e" + i, new ValueEvent("e" + i, ""), false);
        }
        assertFalse(worker.hasMessages(1));
        reporter.dispatchEvent("e9", new ValueEvent("e9", ""), false);
        assertTrue(worker.hasMessages(1));
        worker.removeMessages(1);
        reporter.dispatchEvent("now", new ValueEvent("now", ""), true);
        assertTrue(worker.hasMessages(1));
        worker.removeMessages(1);
        // the 60 s timer flushes and arms itself again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(worker.hasMessages(1));
        worker.removeMessages(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(worker.hasMessages(1));
        release.countDown();
    }
}
