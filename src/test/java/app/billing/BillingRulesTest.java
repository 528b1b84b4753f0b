/*
 * Drives TimedLoginTask against a fake BillingClient whose products, purchases and acknowledge and
 * consume lists are static and cleared by reset. Setup registers a listener on a fresh activity
 * that records each callback as text in told, queries both products, and expects one result code 0
 * followed by the details callback. Each test then sets purchases, launches flows or queries,
 * idles the main looper so queued callbacks run, and compares told and the fake's lists.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
    /**
     * Callbacks are recorded in arrival order, so the assertions also check the order of results
     * and purchases.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;

    @Before
    public void connectAndQuery() {
        BillingClient.reset();
        // The arguments are product id, type, price, original price, price in micros and currency
        // code; 990000 micros is 0.99.
        BillingClient.addProduct("coins", "inapp", "$0.99", "$1.99", 990000, "USD");
        // The code's hidden "subs" type name reads as "", so a product of type "" is what it takes for a subscription.
        BillingClient.addProduct("vip", "", "$4.99", "$4.99", 4990000, "USD");
        register();
        // Ids and types are matched by position: coins with inapp, vip with the subscription type.
        TimedLoginTask.queryProductDetails(new String[]{"coins", "vip"}, new String[]{"inapp", ""});
        idle();
        assertEquals(Arrays.asList("result 0", "details"), told);
        // Clearing here means each test sees only the callbacks its own steps cause.
        told.clear();
    }

    /**
     * Also called from a test to register again, which makes the task connect and look up owned
     * purchases.
     */
    private void register() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimedLoginTask.registerListener(activity, new BillingListener2() {
            public void onBillingPurchasesResult(int resultCode) {
                told.add("result " + resultCode);
            }

            public void onBillingIapPurchased(String gid, String data) {
                told.add("iap " + gid + " " + data);
            }

            public void onBillingQueryItemDetailsFinished() {
                told.add("details");
            }

            public void onBillingSubscribePurchased(String sku) {
                told.add("subs " + sku);
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the purchase JSON from a product id, token and state; the tests use state 1 for a
     * paid purchase and 2 for a pending one.
     */
    private static Purchase purchase(String sku, String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + "}", "sig");
    }

    @Test
    public void aSubscriptionIsAcknowledgedAndAnInAppProductConsumed() throws Exception {
        BillingClient.setPurchase(purchase("vip", "t-vip", 1));
        BillingClient.setPurchase(purchase("coins", "t-coins", 1));
        TimedLoginTask.launchBillingFlow("vip");
        TimedLoginTask.launchBillingFlow("coins");
        idle();
        // The subscription is only acknowledged and the in-app product only consumed, each exactly
        // once.
        assertEquals(Collections.singletonList("t-vip"), BillingClient.acknowledged);
        assertEquals(Collections.singletonList("t-coins"), BillingClient.consumed);
        // Both launch results come first; the purchase callbacks follow once the looper is idled.
        assertEquals(Arrays.asList("result 0", "result 0", "subs vip", "iap coins t-coins"), told);
    }

    @Test
    public void onlyAPaidPurchaseStillOwnedIsHandled() throws Exception {
        BillingClient.setPurchase(purchase("coins", "t-pending", 2));
        TimedLoginTask.launchBillingFlow("coins");
        idle();
        BillingClient.setPurchase(purchase("coins", "t-paid", 1));
        TimedLoginTask.launchBillingFlow("coins");
        idle();
        // The pending purchase gets its launch result but no purchase callback.
        assertEquals(Arrays.asList("result 0", "result 0", "iap coins t-paid"), told);
        told.clear();
        // The history holds both again: the pending one is left alone, and the consumed one fails to consume again.
        TimedLoginTask.queryPurchaseHistory();
        idle();
        // The paid token is still the only consumed one, so neither purchase was consumed a second
        // time.
        assertEquals(Collections.singletonList("t-paid"), BillingClient.consumed);
        assertEquals(Arrays.asList("result 0", "result 0"), told);
    }

    @Test
    public void ownedPurchasesAreHandledWhenTheClientConnects() throws Exception {
        BillingClient.setPurchase(purchase("vip", "t-vip", 1));
        register();
        // The in-app and subscription type names both read as "", so the purchase comes back from both queries.
        assertTrue(BillingClient.acknowledged.contains("t-vip"));
        // The acknowledge and the subscription callback come from the connection alone, with no
        // billing flow launched.
        assertTrue(told.contains("subs vip"));
    }

    @Test
    public void anUnknownProductHasTheDefaultsAndNoFlow() {
        // An id never queried gives empty strings for prices and currency and zero micros.
        assertEquals("", TimedLoginTask.getProductPrice("unknown"));
        assertEquals("", TimedLoginTask.getProductOriginalPrice("unknown"));
        assertEquals("", TimedLoginTask.getCurrencyCode("unknown"));
        assertEquals(0L, TimedLoginTask.getPriceMicros("unknown"));
        TimedLoginTask.launchBillingFlow("unknown");
        idle();
        // No flow starts and no result callback arrives, so told stays empty.
        assertNull(BillingClient.lastFlow);
        assertTrue(told.isEmpty());
    }
}
