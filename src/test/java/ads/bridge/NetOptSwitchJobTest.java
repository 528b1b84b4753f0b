/*
 * Checks that a NetOpt config call forwards its key-value pair to NetOptCtrl. It also checks that,
 * once the looper has run, the next banner uses the other unit id held in ConfigManager. Startup
 * stores a config, runs ConfigManager.init and AdsManager.init, and then builds the activity. The
 * banner is found by searching the whole decor view, so it does not matter where it is attached.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.evroren.unityapp.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdsBridge;
import app.config.ConfigManager;

/** acgemc_setNetOptConfig: the pair reaches the NetOpt module, whose result re-keys the ad units (NetOptBridge). */
@RunWith(RobolectricTestRunner.class)
public class NetOptSwitchJobTest {
    @Test
    public void netOptResultSwitchesTheAdUnitIds() {
        Application app = RuntimeEnvironment.getApplication();
        AdsBridge.getInstance().setSdkConfig("{\"\":\"unit-1\"}");
        ConfigManager.getInstance().init();
        AdsManager.getInstance().init(app);
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        // Hiding first drops any banner left by another test, so the next show builds one with the
        // current unit id.
        game.acgemc_hideBannerAdView();
        idle();
        game.acgemc_showBannerAdView();
        idle();
        assertEquals("unit-1", banner(game.getWindow().getDecorView()).getAdUnitId());

        // both key sets are read under hidden keys that read as "": the value there stands for the other set
        ConfigManager.getInstance().getValues().put("", "unit-2");
        game.acgemc_setNetOptConfig("route", "fast");
        // The pair is forwarded at once, but the unit switch needs the idle that follows before
        // the next show picks it up.
        assertEquals("fast", NetOptCtrl.getInstance().config.get("route"));
        idle();
        game.acgemc_showBannerAdView();
        idle();
        assertEquals("unit-2", banner(game.getWindow().getDecorView()).getAdUnitId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MaxAdView banner(View view) {
        // Returns the first MaxAdView found in a depth-first walk in child order, or null if there
        // is none.
        if (view instanceof MaxAdView) {
            return (MaxAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MaxAdView found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
