package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evroren.unityapp.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's stats events on their way from UnityPlayerActivity through AdsBridge, AppsFlyerLib and
 * AnalyticsFacade to the backend that init picks (the DebugBackend: the hidden mode reads "").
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
    public void adLogPutsTheImpressionIdInItsOwnField() throws Exception {
        // the ad log's keys are hidden and read "": of its fields only the last one put, the impression id, stays
        AnalyticsFacade.logAd("ad_show", "rewarded", "max", "US", "USD", 0.5, "main", "shown", "code-1", "imp-1");
        awaitLog("\"data\":{\"\":{\"\":\"imp-1\"}}");
        AnalyticsFacade.logAdFull("ad_show", "rewarded", "max", "US", "USD", 0.5, "main", "shown", "code-2", "imp-2",
                "entry-2", "net-2");
        awaitLog("\"data\":{\"\":{\"\":\"imp-2\"}}");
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
}
