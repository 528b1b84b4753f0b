/*
 * Checks LaunchIntents: building market intents, finding installed packages, starting activities
 * from an intent, and reading a stream whole. The static App.INVITE_CODE feeds the market link and
 * is reset after every test, so no value leaks into the next test.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evroren.unityapp.App;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchIntentsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearInviteCode() {
        // The field is static, so a value set in one test would otherwise stay for the next.
        App.INVITE_CODE = "";
    }

    @Test
    public void marketLinkNamesAnotherGameWithThisAppsChannelAndInviteCode() {
        Intent own = LaunchIntents.buildMarketIntent(app, app.getPackageName(), false);
        // For the app's own package the intent's data is just the package name.
        assertEquals(app.getPackageName(), own.getData().toString());
        // The flag is needed to start an activity from a non-activity context such as the
        // application.
        assertTrue((own.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        App.INVITE_CODE = "K7";
        String link = LaunchIntents.buildMarketIntent(app, "com.other.game", false).getData().toString();
        assertTrue(link.startsWith("com.other.game"));
        // The channel is the package name without its first four characters, dots turned into
        // underscores: com.foo.bar gives foo_bar.
        String channel = app.getPackageName().substring(4).replace('.', '_');
        // The link to another game carries this app's channel and ends with the invite code.
        assertTrue(link, link.contains(channel) && link.endsWith("K7"));
    }

    @Test
    public void packagesAreFoundOnlyWhenInstalled() {
        assertTrue(LaunchIntents.isPackageInstalled(app, app.getPackageName()));
        assertFalse(LaunchIntents.isPackageInstalled(app, "com.example.absent"));
        // An empty name and a null context both give false rather than a lookup.
        assertFalse(LaunchIntents.isPackageInstalled(app, ""));
        assertFalse(LaunchIntents.isPackageInstalled(null, app.getPackageName()));
    }

    @Test
    public void activitiesStartSafelyAndNullIntentsAreIgnored() {
        Intent intent = new Intent(app, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null intent starts nothing, so only the next call's intent is recorded.
        LaunchIntents.startActivitySafely(app, null);
        LaunchIntents.startActivitySafely(app, intent);
        assertEquals(intent, shadowOf(app).getNextStartedActivity());
        // Exactly one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void streamIsReadWhole() {
        byte[] text = "line one\nline two".getBytes(StandardCharsets.UTF_8);
        // The newline inside the text is kept.
        assertEquals("line one\nline two", LaunchIntents.readStream(new ByteArrayInputStream(text)));
    }
}
