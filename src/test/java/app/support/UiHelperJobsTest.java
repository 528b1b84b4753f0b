/*
 * Checks UiHelper: a toast appears while the activity is alive and none after it finishes, and
 * building the loading dialog on a live activity throws StringIndexOutOfBoundsException.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiHelperJobsTest {
    @Test
    public void toastShowsOnlyOnALiveActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.showToast(activity, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // Resetting drops the first toast, so a null below means the later call showed none.
        ShadowToast.reset();
        activity.finish();
        UiHelper.showToast(activity, "late");
        // Once the activity is finishing, the toast is skipped.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loadingDialogStopsAtItsHiddenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertThrows(StringIndexOutOfBoundsException.class, () -> UiHelper.createLoadingDialog(activity));
    }
}
