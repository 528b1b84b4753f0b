package com.appsflyer.ad.ctrl.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.evroren.unityapp.UnityPlayerActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ads.AdsBridge;
import ads.bridge.AdsManager;
import app.config.ConfigManager;

/** The AdMob app-open ad: set up at the SDK start, shown when the game comes back to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdForegroundTest {
    @Test
    public void loadedAdIsShownWhenTheGameComesBackToTheForegroundAndItsShowAndClickAreLogged() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Android makes the manifest's providers; Robolectric leaves that to the test (ProcessLifecycleOwner's start)
        Robolectric.setupContentProvider(InitializationProvider.class);
        AdsBridge.getInstance().setSdkConfig("{\"\":\"open-1\"}");
        ConfigManager.getInstance().init();
        AdsManager.getInstance().init(app);
        AppOpenAd.shownAds.clear();

        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        // the first start loads the ad
        assertTrue(AppOpenAd.shownAds.isEmpty());

        game.pause().stop();
        idle();
        int logged = logs("\"impressionId\":\"open-1\"");
        game.restart().resume();
        assertEquals(1, AppOpenAd.shownAds.size());
        assertTrue(AdmobAppOpenAd.isShowingAd);
        AppOpenAd.shownAds.get(0).getFullScreenContentCallback().onAdClicked();
        for (int i = 0; i < 100 && logs("\"impressionId\":\"open-1\"") < logged + 2; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(logged + 2, logs("\"impressionId\":\"open-1\""));

        // dismissed: the next ad is loaded and shown at the next return
        idle();
        assertFalse(AdmobAppOpenAd.isShowingAd);
        game.pause().stop();
        idle();
        game.restart().resume();
        assertEquals(2, AppOpenAd.shownAds.size());

        // an ad that fails to show is dropped: a new one is loaded and shown at the next return
        idle();
        AppOpenAd.showFailure = true;
        game.pause().stop();
        idle();
        game.restart().resume();
        AppOpenAd.showFailure = false;
        idle();
        game.pause().stop();
        idle();
        game.restart().resume();
        assertEquals(3, AppOpenAd.shownAds.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** How many log lines hold the text. */
    public static int logs(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
