package core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.appsflyer.independent.AppGlobals;
import com.google.gson.Gson;

import referrer.ReferrerCallback;

/**
 * The game activity and the objects the app's helpers share, set when UnityPlayerActivity starts (attachActivity).
 * The SDK side (application context, handler, debug and new-day flags) is inherited from ads.bridge.AppContext.
 */
public class AppContext extends ads.bridge.AppContext {
    public static Activity activity;
    public static Activity context;
    public static Activity currentActivity;
    public static Class<? extends Activity> mainActivityClass;
    public static final Gson GSON = AppGlobals.getGson();
    public static ReferrerCallback referrerCallback;

    public static void attachActivity(Activity newActivity) {
        activity = newActivity;
        context = newActivity;
        currentActivity = newActivity;
        mainActivityClass = newActivity.getClass();
    }

    public static void registerNetworkCallback(ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback);
        }
    }
}
