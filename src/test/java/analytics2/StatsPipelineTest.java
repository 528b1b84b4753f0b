package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.evroren.unityapp.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import events.ValueEvent;

/**
 * The game's stats events on their way from UnityPlayerActivity through AdsBridge, AppsFlyerLib and
 * AnalyticsFacade to the backend that init picks, and the rules the pipeline rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsPipelineTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first log line of the backend that holds the text, waiting for the backend's thread. */
    public static String awaitLog(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg != null && item.msg.contains(text)) {
                    return item.msg;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no log holds " + text);
    }

    static int count(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    static boolean logged(String text) {
        return count(text) > 0;
    }

    @Test
    public void statsEventsFromTheGameReachTheBackendThatInitPicks() throws Exception {
        // the hidden mode reads as "": the default, so init picks the DebugBackend
        assertTrue(AnalyticsFacade.service instanceof DebugBackend);
        game.acgemc_logNormal("level_start", "{\"level\":1}");
        game.acgemc_logNormalForJson("shop", "{\"item\":\"sword\"}");
        game.acgemc_logUserEvent("coins", 100);
        game.acgemc_logUserStatus("vip", "gold");
        game.acgemc_logEffective();
        assertTrue(awaitLog("\"event\":\"level_start\"").contains("level\\\":1"));
        assertTrue(awaitLog("\"event\":\"shop\"").contains("\"item\":\"sword\""));
        assertTrue(awaitLog("\"event\":\"coins\"").contains("\"count\":100"));
        assertTrue(awaitLog("\"event\":\"vip\"").contains("\"status\":\"gold\""));
        awaitLog("\"event\":\"effective\"");
        // AdsBridge's timing event: its name and keys are hidden, so it arrives as {"": {"": ...}}
        String timing = "\"event\":\"\",\"data\":{\"\":{\"\":";
        awaitLog(timing);
        int before = count(timing);
        game.acgemc_gameStart("start");
        for (int i = 0; i < 100 && count(timing) == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before + 1, count(timing));
    }

    @Test
    public void gameEventsGoThroughTheEventLoggerIntoThePipeline() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("slot", "3");
        game.acgemc_onEvent("shop_open");
        game.acgemc_onEventParam("shop_tab", "main");
        game.acgemc_onEventValue("play_time", 42);
        game.acgemc_onEvent("item_buy", params);
        awaitLog("\"event\":\"shop_open\"");
        assertTrue(awaitLog("\"event\":\"shop_tab\"").contains("\"label\":\"main\""));
        assertTrue(awaitLog("\"event\":\"play_time\"").contains("\"value\":42"));
        assertTrue(awaitLog("\"event\":\"item_buy\"").contains("\"slot\":\"3\""));
    }

    @Test
    public void loginStoresTokenAndUidAndTheBackendStillDelivers() throws Exception {
        // the address, user id and token go under hidden keys that all read as "": the last one written stays
        game.acgemc_onLoginSuccess(42L, "token-42", "http://stats.invalid/api/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-42", UserPrefs.getToken());
        game.acgemc_onLoginSuccess("uid-7", "http://stats.invalid/api/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uid-7", UserPrefs.getUid());
        AnalyticsFacade.logUserInvite("invite", "friend-1");
        awaitLog("\"invite\":\"friend-1\"");
    }

    @Test
    public void rulesDropOversizedEventsBeforeTheyAreQueued() throws Exception {
        StringBuilder longName = new StringBuilder();
        while (longName.length() <= 128) {
            longName.append("n");
        }
        Map<String, Object> big = new HashMap<String, Object>();
        for (int i = 0; i <= 64; i++) {
            big.put("k" + i, i);
        }
        AnalyticsFacade.logNormal(longName.toString(), "v");
        AnalyticsFacade.logMapEvent("big_map", big);
        AnalyticsFacade.logNormal("fine", "v");
        // the session's own events skip the rules
        AnalyticsFacade.logMapEventChecked("unchecked_map", big, true, false);
        awaitLog("\"event\":\"fine\"");
        awaitLog("\"event\":\"unchecked_map\"");
        assertFalse(logged("\"event\":\"" + longName + "\""));
        assertFalse(logged("\"event\":\"big_map\""));
    }

    @Test
    public void registeredCallbackRunsWhenItsMapEventIsDispatched() {
        int[] runs = {0};
        AnalyticsFacade.registerCallback("install_done", () -> runs[0]++);
        AnalyticsFacade.logMapEvent("other", null);
        assertEquals(0, runs[0]);
        AnalyticsFacade.logMapEvent("install_done", null);
        assertEquals(1, runs[0]);
    }

    @Test
    public void inactiveBackendHoldsEventsUntilActiveAgain() throws Exception {
        AnalyticsFacade.setActive(false);
        AnalyticsFacade.logNormal("held", "1");
        AnalyticsFacade.service.reloadConfig();
        Thread.sleep(200);
        assertFalse(logged("\"event\":\"held\""));
        AnalyticsFacade.setActive(true);
        awaitLog("\"event\":\"held\"");
    }

    @Test
    public void statsReporterFlushesEveryTenEventsAndOnItsRepeatingTimer() throws Exception {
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
