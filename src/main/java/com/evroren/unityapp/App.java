/*
 * Application class that, when ParamsMap.shouldInit allows, runs startup. It wraps the default
 * uncaught-exception handler, notifies the lifecycle listener, registers itself for activity
 * callbacks, starts the advertising-id fetch thread, and initialises the install referrer and the
 * ads bridge. Of the activity callbacks, only pause and resume are forwarded to
 * mLifeCycleListenerFlavor; the others do nothing. AppActivity reads the static isfetchedIDFA to
 * decide when to leave the launch screen.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import ads.AdsBridge;
import app.support.DpUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static App instance = null;
    /**
     * Starts as a no-op listener, so the forwarding calls need no null check.
     */
    private AppLifecycleListener mLifeCycleListenerFlavor = new NoOpLifecycleListener();
    private static Gson gson = new Gson();
    public static String UID = "";
    public static String INVITE_CODE = "";
    /**
     * AppActivity reads this to decide whether to continue at once or keep waiting.
     */
    public static boolean isfetchedIDFA = false;

    private void fetchIDFA() {
        new AdvertisingIdFetchThread(this).start();
    }

    /**
     * Any exception thrown while installing the handler is swallowed, so the rest of startup still
     * runs.
     */
    private void fixGMSException() {
        try {
            handleGMSException();
        } catch (Exception e) {
        }
    }

    public static Gson getGson() {
        return gson;
    }

    private void handleGMSException() {
        // The current default handler is handed to the new one, which then replaces it for all
        // threads.
        Thread.setDefaultUncaughtExceptionHandler(new GmsExceptionFilterHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * Returns true only when every check passes: a non-null throwable, a thread id other than 1, a
     * non-empty stack trace whose top frame text contains one decoded string, and a non-null
     * message containing another decoded string. Any failed check yields false.
     */
    final boolean isGMSException(Thread thread, Throwable throwable) {
        return (throwable == null || thread.getId() == 1 || throwable.getStackTrace() == null || throwable.getStackTrace().length <= 0 || !throwable.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, "")) || throwable.getMessage() == null || !throwable.getMessage().contains(StringDecoder.decode(new byte[]{}, ""))) ? false : true;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityPaused(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @Override // androidx.multidex.MultiDexApplication, android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When shouldInit returns false, instance is still set but none of the setup below runs,
        // not even the callback registration.
        if (ParamsMap.shouldInit(this)) {
            // Installed first so the handler is in place before the later setup steps run.
            fixGMSException();
            this.mLifeCycleListenerFlavor.onAppCreated(this);
            registerActivityLifecycleCallbacks(this);
            DpUtils.init();
            fetchIDFA();
            InstallReferrerManager.getInstance().init(this);
            AdsBridge.getInstance().init(this);
        }
    }
}
