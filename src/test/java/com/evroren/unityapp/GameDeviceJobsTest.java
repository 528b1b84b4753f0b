/*
 * Tests the game's device and system-facing calls on UnityPlayerActivity against Robolectric's
 * shadows of the build, network, package manager, toast and vibrator. Before each test, a fresh
 * activity is set up, the main looper is idled and every activity that the start opened is
 * drained, so started() returns only what the call under test launched. The invite code lives in a
 * static on App and is reset after every test.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * The game's device, navigation, feedback, toast, share, vibration and encryption calls on UnityPlayerActivity.
 * Hidden strings read as "": intent actions, URL prefixes and extra keys are empty here.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDeviceJobsTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle();
        // getNextStartedActivity removes the intent it returns, so calling it in the condition
        // until it gives null empties the queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    @After
    public void clearInviteCode() {
        // INVITE_CODE is static, so a code set by acgemc_onProfileSignIn would otherwise carry
        // into later tests.
        App.INVITE_CODE = "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so any start posted to the main looper has happened, then insists that an intent
     * was started.
     */
    private Intent started() {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void deviceCallsAnswerFromTheDeviceAndThePackage() {
        // The shadow values are set after the activity started, so the model and manufacturer must
        // be read at call time.
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setManufacturer("Acme");
        assertEquals(activity.getString(R.string.app_name), activity.acgemc_getAppName());
        assertEquals("Pixel 9", activity.acgemc_dev_model());
        assertEquals("Acme", activity.acgemc_dev_fac());
        assertEquals("1.0.4", activity.acgemc_ver());
        assertEquals(5, activity.acgemc_ver_code());
        assertEquals(activity.getResources().getConfiguration().locale.toString(), activity.acgemc_lang());
        // umid must be non-empty and identical on a second call.
        String umid = activity.acgemc_umid();
        assertFalse(umid.isEmpty());
        assertEquals(umid, activity.acgemc_umid());
        assertTrue(activity.acgemc_checkAppInstalled(activity.getPackageName()));
        assertFalse(activity.acgemc_checkAppInstalled("com.example.absent"));
    }

    @Test
    public void networkTypeVpnAndProxyFollowTheDevice() {
        assertFalse(activity.acgemc_isProxy());
        // isProxy follows the http.proxyHost system property, which is cleared again so later
        // tests see no proxy.
        System.setProperty("http.proxyHost", "proxy.example");
        assertTrue(activity.acgemc_isProxy());
        System.clearProperty("http.proxyHost");
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The network type is the active network's type as a decimal string, and "-1" when there
        // is no active network.
        assertEquals(String.valueOf(cm.getActiveNetworkInfo().getType()), activity.acgemc_network());
        assertFalse(activity.acgemc_isVPN());
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // VPN is judged from the active network's capabilities, not from its type.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertTrue(activity.acgemc_isVPN());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("-1", activity.acgemc_network());
    }

    @Test
    public void theCheckedInReleaseBuildIsReleaseAndNotDebug() {
        assertEquals(0, activity.acgemc_buildType());
        assertFalse(activity.acgemc_debug());
    }

    @Test
    public void navigationCallsStartTheirPages() {
        activity.acgemc_openWebPage("https://example.com/news");
        // Both URL calls pass their URL through unchanged as the intent's data.
        assertEquals("https://example.com/news", started().getDataString());
        activity.acgemc_updateApp("https://example.com/update");
        assertEquals("https://example.com/update", started().getDataString());
        activity.acgemc_rateStar();
        assertEquals(activity.getPackageName(), started().getDataString());
        activity.acgemc_openAppInGooglePlay();
        assertEquals(activity.getPackageName(), started().getDataString());
        activity.acgemc_openAppInGooglePlayByPg("com.example.other");
        assertTrue(started().getDataString().startsWith("com.example.other"));
        activity.acgemc_openMarket("com.example.other", "acct7");
        assertEquals("com.example.otheracct7", started().getDataString());
        // not installed: its store page
        activity.acgemc_openApp("com.example.other");
        assertTrue(started().getDataString().startsWith("com.example.other"));
    }

    @Test
    public void openAppLaunchesAnInstalledApp() {
        // The other app becomes launchable once it has an activity with a MAIN and LAUNCHER
        // filter; acgemc_openApp then starts that component instead of the store page.
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        activity.acgemc_openApp("com.example.other");
        assertEquals(main, started().getComponent());
    }

    @Test
    public void feedbackOpensAMailWithTheDeviceLinesAndTheInviteCode() throws Exception {
        // The sign-in stores INV-7 as the invite code, which the mail body must carry.
        activity.acgemc_onProfileSignIn("INV-7");
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(""); // the mail action and scheme are hidden strings
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("");
        pm.addIntentFilterForActivity(mail, filter);

        activity.acgemc_feedback("player@example.com");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the mail intent; its data is URL-decoded before the checks because the
        // body travels inside the URI.
        String mailText = Uri.decode(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(mailText.contains(activity.getString(R.string.telephony_adb_carrier) + " 1.0.4"));
        assertTrue(mailText.contains(activity.getString(R.string.feedback_content)));
        assertTrue(mailText.contains("INV-7"));
        assertTrue(mailText.contains(Build.MANUFACTURER + " " + Build.MODEL));
    }

    @Test
    public void feedbackWithoutAMailAppOnlyShowsANotice() {
        // The toast count includes earlier toasts, so the test compares against the count taken
        // here. With no activity for the mail intent, nothing starts and exactly one toast is
        // added.
        int toasts = ShadowToast.shownToastCount();
        activity.acgemc_feedback("player@example.com");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void toastShowsTheGamesText() {
        activity.acgemc_toast("Level up!");
        idle();
        assertEquals("Level up!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheChooserAndTellsTheGameOnceOnTheNextResume() {
        activity.acgemc_share("{\"content\":\"join me: INV-7\"}");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The content field of the share JSON becomes the text extra of the wrapped intent.
        assertEquals("join me: INV-7", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));

        UnityPlayer.messages.clear();
        // After 3.5 s of looper time, two pause and resume cycles must give exactly one ".(true)"
        // message, so the share result reaches the game only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, Collections.frequency(UnityPlayer.messages, ".(true)"));
    }

    @Test
    public void vibrateRunsTheGivenPulsesAndCancelStopsThem() throws Exception {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration begins off the calling thread, so the test polls in real time for up to 200 ×
        // 10 ms; for 120 and 2, the shadow must then report 360 ms.
        activity.acgemc_vibrate(120, 2);
        for (int i = 0; i < 200 && !shadowOf(vibrator).isVibrating(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(360, shadowOf(vibrator).getMilliseconds());
        activity.acgemc_virateCancel();
        // Idled so that any cancel posted to the main looper runs before isCancelled is checked.
        idle();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void encryptionStopsAtTheHiddenKeystoreAliasAndAnEmptyInputDecryptsToEmpty() {
        // An empty input decrypts to an empty string without the error that encryption meets while
        // KeyStoreHelper is initialised.
        assertEquals("", activity.acgemc_decryptedString("ev", "", "key"));
        try {
            activity.acgemc_encryptedString("ev", "coins=100", "k1");
            fail();
        } catch (ExceptionInInitializerError e) {
            // KeyStoreHelper's master-key alias is hidden and reads "", which KeyGenParameterSpec refuses
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
