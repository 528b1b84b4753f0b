// Stand-in for the closed NetOpt network module. No network path is optimised here: the module keeps the
// application and the config pairs it is given, and each time it is configured (once it is
// started and has a listener) it tells its listener whether its path is in use, which here it never is.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetOptCtrl {
    private static final NetOptCtrl instance = new NetOptCtrl();

    private Application application;
    private NetOptListener listener;
    /** The config pairs the module was given, in order. */
    public final Map<String, String> config = new LinkedHashMap<>();

    public static NetOptCtrl getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setNetOptListener(NetOptListener listener) {
        this.listener = listener;
    }

    public void setNetOptConfig(String key, String value) {
        config.put(key, value);
        if (application != null && listener != null) {
            listener.Yc(isSuccessUsed());
        }
    }

    public boolean isSuccessUsed() {
        return false;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
