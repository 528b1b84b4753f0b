package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.evroren.unityapp.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The icon and interactive ads of the icon-ad bundle and the GSpace orders, from the game's acgemc_* calls. */
@RunWith(RobolectricTestRunner.class)
public class IconSdkAndGSpaceJobsTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UnityPlayer.messages.clear();
    }

    @Test
    public void okSpinIconIsReadyOnceLoadedAndIconsOfEachNetworkAreShownAndHidden() {
        assertFalse(game.acgemc_okSpinIsIconReady("s1"));
        assertFalse(game.acgemc_okSpinIsInteractiveReady("s1"));
        game.acgemc_okSpinShowIconAd("s1", 1, 2, 3, 4);
        assertFalse(MediationMiscSdk.shown.contains("okSpin:s1"));
        game.acgemc_okSpinLoadIconAd("s1");
        assertTrue(game.acgemc_okSpinIsIconReady("s1"));
        assertTrue(game.acgemc_okSpinIsInteractiveReady("s1"));

        game.acgemc_okSpinShowIconAd("s1", 1, 2, 3, 4);
        game.acgemc_flatAdsShowIconAd("f1", 1, 2, 3, 4);
        game.acgemc_adFlyShowIconAd("a1", 1, 2, 3, 4, true);
        game.acgemc_cashCatShowIconAd("c1", 1, 2, 3, 4);
        assertTrue(MediationMiscSdk.shown.containsAll(Arrays.asList("okSpin:s1", "flatAds:f1", "adFly:a1", "cashCat:c1")));
        game.acgemc_okSpinHideIconAd("s1");
        game.acgemc_flatAdsHideIconAd("f1");
        game.acgemc_adFlyHideIconAd("a1");
        game.acgemc_cashCatHideIconAd("c1");
        assertTrue(new HashSet<>(Arrays.asList("okSpin:s1", "flatAds:f1", "adFly:a1", "cashCat:c1")).stream().noneMatch(MediationMiscSdk.shown::contains));
    }

    @Test
    public void gSpaceRewardReachesTheGameAndItsOrderIsConsumed() {
        game.acgemc_okSpinLoadIconAd("g1");
        game.acgemc_okSpinOpenInteractive("g1");
        assertEquals(1, UnityPlayer.messages.size());
        String message = UnityPlayer.messages.get(0);
        String order = message.substring(message.indexOf('(') + 1, message.length() - 1);
        assertTrue(MediationMiscSdk.pendingOrders.contains(order));

        game.acgemc_consumeGSpaceOrder(order);
        assertFalse(MediationMiscSdk.pendingOrders.contains(order));
    }
}
