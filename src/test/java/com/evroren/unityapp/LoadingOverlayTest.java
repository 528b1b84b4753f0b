/*
 * Shows the LoadingOverlay singleton on a container and checks that it adds one view backed by the
 * loading_bor drawable, and that dismiss() takes that view off again once the main looper has run.
 */
package com.evroren.unityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingOverlayTest {
    @Test
    public void splashOverlayCoversThePlayerUntilDismissed() {
        // A bare Activity whose content is the FrameLayout, so the overlay's parent can be checked
        // directly.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout player = new FrameLayout(activity);
        activity.setContentView(player);

        LoadingOverlay.getInstance().show(activity, player);
        assertEquals(1, player.getChildCount());
        assertEquals(R.drawable.loading_bor, shadowOf(player.getChildAt(0).getBackground()).getCreatedFromResId());

        LoadingOverlay.getInstance().dismiss();
        // The removal runs on the main looper, so it only shows after 600 ms of idle time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, player.getChildCount());
        // The singleton keeps overlayView after dismissal, detached from any parent.
        assertNull(LoadingOverlay.getInstance().overlayView.getParent());
    }
}
