/*
 * Static shortcuts to the shared objects held by AppGlobals: the Facebook event logger, the
 * new-day flag, the top activity, the Application and the shared Handler. It also offers a
 * debuggable-build check.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.independent.AppGlobals;
import com.facebook.appevents.AppEventsLogger;

public class AppContext {

    public static AppEventsLogger getAppEventsLogger() {
        return AppGlobals.getAppEventsLogger();
    }

    public static boolean isNewDay() {
        return AppGlobals.isNewDay();
    }

    public static Activity getTopActivity() {
        return AppGlobals.getActivity();
    }

    public static Application getContext() {
        return AppGlobals.getContext();
    }

    public static Handler getHandler() {
        return AppGlobals.getHandler();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app flags. A debuggable build gives a nonzero AND and
     * returns true; otherwise the AND is 0 and the result is false.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
