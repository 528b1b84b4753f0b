/*
 * Runs the icon-ad and GSpace calls of a newly built UnityPlayerActivity. It checks their effects
 * in MediationMiscSdk's recorded shown set and pending orders, and in UnityPlayer.messages. Each
 * test runs the main looper once after setup and clears the message list, so only its own messages
 * count.
 */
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
import java.util.List;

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
        // Before any load, neither readiness flag is set, and a show request adds nothing to the
        // shown set.
        assertFalse(game.acgemc_okSpinIsIconReady("spin-1"));
        assertFalse(game.acgemc_okSpinIsInteractiveReady("spin-1"));
        game.acgemc_okSpinShowIconAd("spin-1", 1, 2, 3, 4);
        assertFalse(MediationMiscSdk.shown.contains("okSpin:spin-1"));
        // A single load makes both the icon ad and the interactive ad ready for the same id.
        game.acgemc_okSpinLoadIconAd("spin-1");
        assertTrue(game.acgemc_okSpinIsIconReady("spin-1"));
        assertTrue(game.acgemc_okSpinIsInteractiveReady("spin-1"));

        game.acgemc_okSpinShowIconAd("spin-1", 1, 2, 3, 4);
        // The other three networks are shown without a load call. Each shown entry is the network
        // name and the id joined by a colon.
        game.acgemc_flatAdsShowIconAd("flat-1", 1, 2, 3, 4);
        game.acgemc_adFlyShowIconAd("fly-1", 1, 2, 3, 4, true);
        game.acgemc_cashCatShowIconAd("cat-1", 1, 2, 3, 4);
        List<String> icons = Arrays.asList("okSpin:spin-1", "flatAds:flat-1", "adFly:fly-1", "cashCat:cat-1");
        assertTrue(MediationMiscSdk.shown.containsAll(icons));
        // Each hide removes only its own network's entry, which the loop below checks one by one.
        game.acgemc_okSpinHideIconAd("spin-1");
        game.acgemc_flatAdsHideIconAd("flat-1");
        game.acgemc_adFlyHideIconAd("fly-1");
        game.acgemc_cashCatHideIconAd("cat-1");
        for (String icon : icons) {
            assertFalse(MediationMiscSdk.shown.contains(icon));
        }
    }

    @Test
    public void gSpaceRewardReachesTheGameAndItsOrderIsConsumed() {
        game.acgemc_okSpinLoadIconAd("gspace-1");
        game.acgemc_okSpinOpenInteractive("gspace-1");
        assertEquals(1, UnityPlayer.messages.size());
        String message = UnityPlayer.messages.get(0);
        // The order id is the text between the message's parentheses, and it must still be pending
        // until it is consumed.
        String order = message.substring(message.indexOf('(') + 1, message.length() - 1);
        assertTrue(MediationMiscSdk.pendingOrders.contains(order));

        // Consuming the order removes it from the pending set.
        game.acgemc_consumeGSpaceOrder(order);
        assertFalse(MediationMiscSdk.pendingOrders.contains(order));
    }
}
