package com.appsflyer.ad.newbyear.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/** The rules the house ads rest on: the frequency cap, the config items, the icon and its click, the reward countdown. */
@RunWith(RobolectricTestRunner.class)
public class NewbyearIconRulesTest {
    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setContext(app);
        AdManager.getInstance().setListener(new AdEvents.AdListener2() {
            public void onAdShow(String json) { events.add("show"); }
            public void onAdClicked(String json) { events.add("clicked"); }
            public void onAdLoaded(String json) { events.add("loaded"); }
            public void onAdRewarded(String json) { events.add("rewarded"); }
        });
    }

    @Test
    public void capCountsShowsAcrossInstancesAndPerPlacement() {
        FrequencyCap cap = new FrequencyCap(app, "cap-a");
        cap.setMaxCount(2);
        cap.recordShow();
        assertTrue(cap.canShow());
        cap.recordShow();
        assertFalse(cap.canShow());

        FrequencyCap reread = new FrequencyCap(app, "cap-a");
        reread.setMaxCount(2);
        assertFalse(reread.canShow());
        FrequencyCap other = new FrequencyCap(app, "cap-b");
        other.setMaxCount(2);
        assertTrue(other.canShow());
        reread.reset();
        assertTrue(new FrequencyCap(app, "cap-a").canShow());
    }

    @Test
    public void capWindowHoldsTheNextShowBack() throws InterruptedException {
        FrequencyCap cap = new FrequencyCap(app, "cap-window");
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

        AdManager.getInstance().showAd(activity, "33", 1, 2, 3, 4);
        assertEquals(0, content.getChildCount());
        for (String id : new String[]{"31", "32"}) {
            // the overlay is put on; the icon's title stops at TruncateAt.valueOf of a hidden name
            assertThrows(IllegalArgumentException.class, () -> AdManager.getInstance().showAd(activity, id, 1, 2, 3, 4));
        }
        assertEquals(2, content.getChildCount());
        AdManager.getInstance().closeAd("31");
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void iconShowsAtItsPlaceAndItsClickOpensTheUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconController controller = new IconController();
        controller.adInfo = new AdItem();
        controller.adInfo.id = "icon-1";
        controller.adInfo.type = "";
        controller.adInfo.url = "https://example.org/offer";
        controller.adInfo.description = app.getCacheDir() + "/icon-1.png";
        controller.callback = new FrequencyCap(app, "icon-1");
        controller.callback.setMaxCount(1);

        controller.showIcon(activity, 96, 64, 10, 20);
        FrameLayout overlay = controller.overlayLayout;
        assertEquals(overlay, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(controller.iconView, overlay.getChildAt(0));
        assertEquals(96, controller.iconView.getLayoutParams().width);
        assertEquals(64, controller.iconView.getLayoutParams().height);
        assertEquals(10f, controller.iconView.getX(), 0f);
        assertEquals(20f, controller.iconView.getY(), 0f);
        // the image is asked of Glide for the ImageView
        assertNotNull(controller.iconView.getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertFalse(controller.callback.canShow());
        assertEquals(1, events.size());

        controller.iconView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offer", opened.getDataString());
        assertEquals(2, events.size());

        controller.removeViews();
        assertNull(overlay.getParent());
        assertNull(controller.iconView);
    }

    @Test
    public void rewardComesWhenTheCountdownEndsAndOnlyThenTheRewardClick() {
        H5PageView page = new H5PageView(app);
        page.adInfo = new AdItem();
        page.adInfo.source = "";
        page.adInfo.startTime = 2;
        List<String> calls = new ArrayList<>();
        page.setH5Listener(new H5PageView.H5Listener() {
            public void onReward() { calls.add("reward"); }
            public void onRewardClick() { calls.add("rewardClick"); }
            public void onClose() { calls.add("close"); }
        });
        H5RewardClickListener rewardArea = new H5RewardClickListener(page);

        page.resetCountdown();
        rewardArea.onClick(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("reward"), calls);
        rewardArea.onClick(page);
        assertEquals(List.of("reward", "rewardClick"), calls);

        page.resetCountdown();
        page.cancelCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, calls.size());
        assertFalse(page.rewardReady);
    }
}
