/*
 * Checks the rules beneath the house ads, using Robolectric. FrequencyCap keeps a show count and a
 * time window per placement name, and that count outlives a single instance. AdManager parses a
 * config into placements on an activity's content view and closes them by id. IconController
 * reports its show and click to the listener set on AdManager, and H5PageView closes on the back
 * key and runs a reward countdown on the main looper. Each test builds its own objects, so the
 * only shared state is the stored cap count and the AdManager singleton.
 */
package com.appsflyer.ad.newbyear.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.independent.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the house ads rest on: the frequency cap, the config items, the reward countdown. */
@RunWith(RobolectricTestRunner.class)
public class NewbyearIconRulesTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test gets a fresh Robolectric application, so the global context is set again
        // before every test body.
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
    }

    @Test
    public void capCountsShowsAcrossInstancesAndPerPlacement() {
        FrequencyCap cap = new FrequencyCap(app, "cap-a");
        // With a maximum of 2, one recorded show still allows another and the second blocks, so
        // canShow holds only while the count is below the maximum.
        cap.setMaxCount(2);
        cap.recordShow();
        assertTrue(cap.canShow());
        cap.recordShow();
        assertFalse(cap.canShow());

        // A new instance with the same name sees both earlier shows, so the count is stored
        // outside the object and keyed by the name; "cap-b" starts from zero.
        FrequencyCap reread = new FrequencyCap(app, "cap-a");
        reread.setMaxCount(2);
        assertFalse(reread.canShow());
        FrequencyCap other = new FrequencyCap(app, "cap-b");
        other.setMaxCount(2);
        assertTrue(other.canShow());
        // reset on any instance clears the stored count for its name, which a third instance then
        // reads as empty.
        reread.reset();
        assertTrue(new FrequencyCap(app, "cap-a").canShow());
    }

    @Test
    public void capWindowHoldsTheNextShowBack() throws InterruptedException {
        FrequencyCap cap = new FrequencyCap(app, "cap-window");
        // A 1-second window blocks a show right after recordShow. The test sleeps for real instead
        // of idling the looper, and 1100 ms clears the window by 100 ms.
        cap.setWindowSeconds(1);
        assertTrue(cap.canShow());
        cap.recordShow();
        assertFalse(cap.canShow());
        Thread.sleep(1100);
        assertTrue(cap.canShow());
    }

    @Test
    public void configGivesOnePlacementPerItemWithAnId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Under the hidden keys every field of an item is read from the key "", so "31" is its id, title and count.
        AdManager.getInstance().parseConfig("{\"\":{\"\":[{\"\":\"31\"},{\"\":\"32\"},{\"\":\"\"}]}}");

        // No item has id "33", so showAd adds nothing to the content view.
        AdManager.getInstance().showAd(activity, "33", 1, 2, 3, 4);
        assertEquals(0, content.getChildCount());
        // Ids 31 and 32 each add their overlay before showAd throws, so both views stay on the
        // content view even though both calls fail.
        for (String id : new String[]{"31", "32"}) {
            // the overlay is put on; the icon's title stops at TruncateAt.valueOf of a hidden name
            assertThrows(IllegalArgumentException.class, () -> AdManager.getInstance().showAd(activity, id, 1, 2, 3, 4));
        }
        assertEquals(2, content.getChildCount());
        // closeAd takes off only the view of placement 31, leaving the view of 32.
        AdManager.getInstance().closeAd("31");
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void iconReportsItsShowWhenAttachedAndItsClickWhenClicked() {
        List<String> events = new ArrayList<>();
        // The listener is set on the AdManager singleton and is never handed to IconController,
        // yet the icon's events still reach it.
        AdManager.getInstance().setListener(new AdEvents.AdListener() {
            public void onAdShow(String str) { events.add("show"); }
            public void onAdClicked(String str) { events.add("click"); }
            public void onAdLoaded(String str) { }
            public void onAdRewarded(String str) { }
        });
        IconController icon = new IconController();
        icon.adInfo = new AdItem();
        icon.adInfo.id = "icon-7";
        icon.adInfo.type = "";
        // Attaching the icon view to the new activity fires onAdShow by itself, before any click.
        icon.showIcon(Robolectric.buildActivity(Activity.class).setup().get(), 96, 64, 10, 20);
        assertEquals(List.of("show"), events);
        // The click then adds onAdClicked, so the order is show, then click.
        icon.iconView.performClick();
        assertEquals(List.of("show", "click"), events);
    }

    @Test
    public void onlyTheBackKeyClosesThePage() {
        // the page's header stops at a hidden colour, so the page is built without it
        H5PageView page = new H5PageView(app);
        // The WebView is assigned directly so the key listener has a view to receive key events
        // on.
        page.webView = new WebView(app);
        H5KeyListener keys = new H5KeyListener(page);
        List<String> calls = new ArrayList<>();
        page.setH5Listener(new H5PageView.H5Listener() {
            public void onReward() { }
            public void onRewardClick() { }
            public void onClose() { calls.add("close"); }
        });
        // A volume key on key-down leaves the listener alone; only KEYCODE_BACK reaches onClose.
        keys.onKey(page.webView, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(calls.isEmpty());
        keys.onKey(page.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void rewardComesWhenTheCountdownEndsAndOnlyThenTheRewardClick() {
        H5PageView page = new H5PageView(app);
        page.adInfo = new AdItem();
        page.adInfo.source = "";
        // startTime 2 gives a two-second countdown. Idling 1900 ms fires nothing, and another 200
        // ms, 2100 ms in total, fires onReward.
        page.adInfo.startTime = 2;
        List<String> calls = new ArrayList<>();
        page.setH5Listener(new H5PageView.H5Listener() {
            public void onReward() { calls.add("reward"); }
            public void onRewardClick() { calls.add("rewardClick"); }
            public void onClose() { calls.add("close"); }
        });
        H5RewardClickListener rewardArea = new H5RewardClickListener(page);

        page.resetCountdown();
        // A click before the countdown ends records nothing, so no rewardClick appears later from
        // it.
        rewardArea.onClick(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("reward"), calls);
        // Once the reward has fired, the same click area gives onRewardClick.
        rewardArea.onClick(page);
        assertEquals(List.of("reward", "rewardClick"), calls);

        // Restarting and at once cancelling stops the timer: three idle seconds bring no second
        // reward, and rewardReady ends false.
        page.resetCountdown();
        page.cancelCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, calls.size());
        assertFalse(page.rewardReady);
    }
}
