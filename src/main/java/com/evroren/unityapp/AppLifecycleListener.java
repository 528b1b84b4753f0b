/*
 * Empty callbacks for app creation and activity resume and pause, which subclasses override as
 * they need.
 */
package com.evroren.unityapp;

import android.app.Activity;

public class AppLifecycleListener {
    public void onAppCreated(App app) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }
}
