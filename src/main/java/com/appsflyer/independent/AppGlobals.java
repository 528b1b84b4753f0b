/*
 * Holds process-wide static state: the Application, the current Activity, a main-thread Handler, a
 * shared Gson, an event-token map, an optional Facebook AppEventsLogger and a new-day flag. init
 * stores the Application first, then sets newDay through checkNewDay and then tries to create the
 * logger. newDay is computed once per init call, so later isNewDay calls return that same value
 * until init runs again. The remaining setters and getters only replace or return the shared
 * fields, so every caller sees whatever value was set last.
 */
package com.appsflyer.independent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import app.util.AppHelper;
import me.StringDecoder;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AppGlobals {
    private static Application context = null;

    @SuppressLint({"StaticFieldLeak"})
    private static Activity activity = null;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Written only by init and false until init has run.
     */
    private static boolean newDay = false;
    /**
     * Stays null unless initAppEventsLogger finds a usable meta-data value, so callers of
     * getAppEventsLogger must handle null.
     */
    private static AppEventsLogger appEventsLogger = null;
    private static final Gson gson = new Gson();
    private static Map<String, String> eventTokens = new HashMap<String, String>();

    public static AppEventsLogger getAppEventsLogger() {
        return appEventsLogger;
    }

    public static boolean isNewDay() {
        return newDay;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Creates the logger only when the meta-data string read through AppHelper is non-empty and
     * differs from one decoded value; otherwise the field keeps its previous value.
     */
    private static void initAppEventsLogger(Context appContext) {
        String metaDataString = AppHelper.getMetaDataString(appContext, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + metaDataString);
        if (!TextUtils.isEmpty(metaDataString) && !TextUtils.equals(metaDataString, StringDecoder.decode(new byte[]{}, ""))) {
            setAppEventsLogger(AppEventsLogger.newLogger(appContext));
        }
    }

    /**
     * Returns true when the stored time and now fall on different day numbers, and writes now back
     * so a second call on the same day returns false. With the default of 0 the stored day number
     * is 0, so the first run counts as a new day. Example: 86,400,000 ms and 172,799,999 ms both
     * give day 1, so no change is reported.
     */
    private static boolean checkNewDay() {
        long lastTime = AppHelper.getLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Compares whole-day numbers of the stored time and now
        if (((int) (currentTimeMillis / DateUtils.DAY_IN_MILLIS)) == ((int) (lastTime / DateUtils.DAY_IN_MILLIS))) {
            return false;
        }
        AppHelper.putLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), currentTimeMillis);
        return true;
    }

    private static void setAppEventsLogger(AppEventsLogger logger) {
        appEventsLogger = logger;
    }

    public static void setContext(Application application) {
        context = application;
    }

    public static Application getContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /**
     * Context must be set before checkNewDay, because checkNewDay reads it through getContext for
     * its preference read and write.
     */
    public static void init(Application application) {
        context = application;
        newDay = checkNewDay();
        initAppEventsLogger(application);
    }

    public static void setActivity(Activity newActivity) {
        activity = newActivity;
    }

    /**
     * Replaces the map reference instead of merging, so the passed map becomes the shared one.
     */
    public static void setEventTokens(Map<String, String> params) {
        eventTokens = params;
    }

    public static Map<String, String> getEventTokens() {
        return eventTokens;
    }
}
