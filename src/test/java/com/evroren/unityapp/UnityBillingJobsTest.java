/*
 * Runs the activity's billing calls against BillingClient's catalogue and purchase records. It
 * checks what reaches UnityPlayer.messages, Adjust's tracked events and BillingClient's consumed,
 * acknowledged and lastFlow records. start() registers three products, builds the activity, lets
 * billing connect, and queries two products. It then clears the message list so each test sees
 * only its own messages, which take the form ".(argument)".
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ads.mediation.AdjustTracker;

@RunWith(RobolectricTestRunner.class)
public class UnityBillingJobsTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        BillingClient.reset();
        // Arguments: id, type, price, original price, price in micros, currency; 990000 micros is
        // the 0.99 read back below.
        BillingClient.addProduct("coins_100", "inapp", "$0.99", "$1.99", 990000, "USD");
        BillingClient.addProduct("vip_month", "subs", "$4.99", "$4.99", 4990000, "USD");
        // The code's hidden type names read "": a product of type "" is what it takes for a subscription.
        BillingClient.addProduct("vip", "", "$4.99", "$4.99", 4990000, "USD");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Lets the billing connection finish before the product query is sent.
        idle();
        UnityPlayer.messages.clear();
        // productIds and productType are paired by position: coins_100 is inapp and vip_month is
        // subs.
        activity.acgemc_queryBillingProductDetails("{\"productIds\":[\"coins_100\",\"vip_month\"],\"productType\":[\"inapp\",\"subs\"]}");
        idle();
        assertTrue("the game is told the query finished", UnityPlayer.messages.contains(".()"));
        UnityPlayer.messages.clear();
    }

    private static void idle() {
        // Runs every task already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The code's hidden JSON keys all read as "", so only the last value (the package name) stays in the message.
    private String purchasedMessage() throws Exception {
        return ".(" + new JSONObject().put("", activity.getPackageName()) + ")";
    }

    private static void setPurchase(String token) throws Exception {
        // A coins_100 purchase with order GPA.1 and the given token; the next purchase query hands
        // it to the activity.
        BillingClient.setPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "sig"));
    }

    @Test
    public void billingConnectsAndAnswersPricesOfQueriedProducts() {
        assertTrue(activity.acgemc_isBillingInitSuccess());
        assertEquals("$0.99", activity.acgemc_getBillingProductPrice("coins_100"));
        assertEquals("$1.99", activity.acgemc_getBillingProductOriginalPrice("coins_100"));
        // 990000 micros / 1 000 000 = 0.99.
        assertEquals(0.99, activity.acgemc_getBillingPriceAmount("coins_100"), 1e-9);
        assertEquals("USD", activity.acgemc_getBillingPriceCurrencyCode("coins_100"));
        controller.pause().stop().destroy();
        // Destroying the activity ends billing, so the init flag reads false afterwards.
        assertFalse(activity.acgemc_isBillingInitSuccess());
    }

    @Test
    public void aCancelledPurchaseFlowTellsTheGameItsCode() {
        // No purchase is set, so the flow comes back cancelled. The game gets code 1, the billing
        // library's USER_CANCELED, along with one toast, and nothing is consumed.
        activity.acgemc_launchBillingFlow("coins_100");
        idle();
        assertEquals(Collections.singletonList(".(1)"), UnityPlayer.messages);
        assertTrue(BillingClient.consumed.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndSentToTheGame() throws Exception {
        setPurchase("token-1");
        activity.acgemc_setTrackEventTokenMap("{\"\":{\"\":\"tok-buy\"}}"); // the purchase event's hidden name reads ""
        // Cleared after the token map is set, so index 0 below is the purchase event.
        Adjust.reset();
        activity.acgemc_launchBillingFlowCustom("coins_100", "account-1", "profile-1");
        idle();
        AdjustTracker.setCustomParams(null);
        AdjustEvent tracked = Adjust.trackedEvents.get(0);
        // The order id comes from the purchase JSON; the revenue and currency come from the
        // product's 990000 micros in USD.
        assertEquals("tok-buy GPA.1 0.99 USD", tracked.eventToken + " " + tracked.orderId + " " + tracked.revenue + " " + tracked.currency);
        assertEquals("account-1", BillingClient.lastFlow.getObfuscatedAccountId());
        assertEquals("profile-1", BillingClient.lastFlow.getObfuscatedProfileId());
        assertEquals(Collections.singletonList("token-1"), BillingClient.consumed);
        // Code 0 is the library's OK, sent alongside the purchased message.
        assertTrue(UnityPlayer.messages.contains(".(0)"));
        assertTrue(UnityPlayer.messages.contains(purchasedMessage()));
    }

    @Test
    public void thePurchaseHistoryHandlesAnOwnedPurchase() throws Exception {
        setPurchase("token-2");
        // The history path also consumes the owned purchase and sends the same message.
        activity.acgemc_queryPurchaseHistory();
        idle();
        assertEquals(Collections.singletonList("token-2"), BillingClient.consumed);
        assertTrue(UnityPlayer.messages.contains(purchasedMessage()));
    }

    @Test
    public void ownedPurchasesAreHandledAgainOnResume() throws Exception {
        // A product of type "vip" is acknowledged rather than consumed, and the game receives its
        // id.
        BillingClient.setPurchase(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"vip\",\"purchaseToken\":\"token-3\",\"purchaseState\":1}", "sig"));
        // Pausing and resuming is enough for owned purchases to be queried and handled again.
        controller.pause().resume();
        idle();
        assertTrue(BillingClient.acknowledged.contains("token-3"));
        assertTrue(UnityPlayer.messages.contains(".(vip)"));
    }
}
