package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.independent.k_2;
import com.facebook.appevents.p_2;

public class AppContext {

    public static p_2 getAppEventsLogger() {
        return k_2.Bp();
    }

    public static boolean isTestMode() {
        return k_2.Cp();
    }

    public static Activity getTopActivity() {
        return k_2.Ep();
    }

    public static Application getContext() {
        return k_2.getContext();
    }

    public static Handler getHandler() {
        return k_2.getHandler();
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
