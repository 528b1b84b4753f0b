package ads.mediation;

import com.appsflyer.independent.AppGlobals;

import common.PrefsHelper;
import me.StringDecoder;

/**
 * The install callback that AdjustTracker.init registers on AnalyticsFacade: run, it stores the install time once,
 * under the key that AdjustTracker.init reads on later launches to log the attribution with it.
 */
public class InstallCallback implements Runnable {
    @Override
    public void run() {
        String key = StringDecoder.decode(new byte[] {}, "");
        if (PrefsHelper.getLong(AppGlobals.getContext(), key, 0L) <= 0L) {
            PrefsHelper.putLong(AppGlobals.getContext(), key, System.currentTimeMillis());
        }
    }
}
