package com.appsflyer.ad.newbyear.icon;

import static com.appsflyer.ad.ctrl.admob.AppOpenAdForegroundTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.evroren.unityapp.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The house ads from the game's acgemc_newbyear* calls through AdsBridge, AppsFlyerLib and AdsManager. */
@RunWith(RobolectricTestRunner.class)
public class NewbyearHouseAdJobTest {
    private UnityPlayerActivity game;
    private ViewGroup content;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        content = game.findViewById(android.R.id.content);
        UnityPlayer.messages.clear();
    }

    @Test
    public void iconGoesOnTheActivityAsFarAsItsHiddenTitleStyleAndComesOffAgain() {
        int before = content.getChildCount();
        game.acgemc_setAdsNewbyearConfig("{\"\":{\"\":[{\"\":\"41\"}]}}");
        // the overlay is added; the icon's title stops at TruncateAt.valueOf of a hidden name
        assertThrows(IllegalArgumentException.class, () -> game.acgemc_newbyearShowIconAd("41", 10, 20, 96, 96));
        assertEquals(before + 1, content.getChildCount());
        // the item's type is hidden too, so no H5 page was made for it: opening and hiding change nothing
        game.acgemc_newbyearOpenInteractive("41");
        game.acgemc_newbyearHideInteractive("41");
        assertEquals(before + 1, content.getChildCount());
        game.acgemc_newbyearHideIconAd("41");
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void iconShowsAtItsPlaceItsClickOpensTheUrlAndItsEventsReachTheGameAndTheStats() throws InterruptedException {
        IconController icon = new IconController();
        icon.adInfo = new AdItem();
        icon.adInfo.id = "icon-9";
        icon.adInfo.type = "";
        icon.adInfo.url = "https://example.org/icon-9";
        icon.adInfo.iconUrl = game.getCacheDir() + "/icon-9.png";
        icon.showIcon(game, 96, 64, 10, 20);
        assertEquals(96, icon.iconView.getLayoutParams().width);
        assertEquals(64, icon.iconView.getLayoutParams().height);
        assertEquals(10f, icon.iconView.getX(), 0f);
        assertEquals(20f, icon.iconView.getY(), 0f);
        // the image is asked of Glide for the ImageView
        assertNotNull(icon.iconView.getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        icon.iconView.performClick();
        assertEquals("https://example.org/icon-9", shadowOf(game).getNextStartedActivity().getDataString());
        new IconAdListener(icon).onReward();
        // attached, clicked, rewarded: the event names are hidden, so each arrives as {"":""}
        assertEquals(3, UnityPlayer.messages.size());
        assertEquals(".({\"\":\"\"})", UnityPlayer.messages.get(0));
        for (int i = 0; i < 100 && logs("\"adPlatform\":\"icon-9\"") < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, logs("\"adPlatform\":\"icon-9\""));
        icon.removeViews();
    }
}
