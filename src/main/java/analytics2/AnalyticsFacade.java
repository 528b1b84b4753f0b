/*
 * Static front for the analytics layer. Its logging methods check the single Backend in service,
 * wrap their arguments in an EventCallback, and pass it to service.dispatchEvent with a type
 * string and an immediate flag. init(Application, String) creates service once, choosing
 * DebugBackend or StatsReporter through ReportConfig; until then, most calls log an error and drop
 * the event. Value and map events can pass through the Rules filter first, and a dispatched map
 * event runs any Runnable registered under its name. Count events and some status events are also
 * forwarded to AdjustTracker.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import codec.StringDecoder;
import events.AdEvent;
import events.CountEvent;
import events.EffectiveEvent;
import events.EventCallback;
import events.InviteEvent;
import events.JsonEvent;
import events.MapEvent;
import events.StatusEvent;
import events.UserValueEvent;
import events.ValueEvent;
import filter.Rules;
import app.lifecycle.SessionTracker;
import app.net.AnalyticsUtil;
import ads.mediation.AdjustTracker;

public class AnalyticsFacade {
    /**
     * The one backend every event goes to. It stays null until init creates it, and each method
     * that uses it checks for null first.
     */
    static Backend service;
    static String TAG;
    /**
     * A concurrent map, so callbacks can be registered on one thread while events run on another.
     * It holds one Runnable per event name.
     */
    static final Map<String, Runnable> callbacks = new ConcurrentHashMap<String, Runnable>();

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public static void setLogging(boolean enable) {
    }

    public static void setDebugMode(boolean debugMode) {
        // Sets a global flag only; it changes neither service nor ReportConfig.
        GlobalFlags.enabled = debugMode;
    }

    public static void flush() {
        // Read into a local once, so the null check and the call use the same backend even if the
        // field changes in between.
        Backend service = AnalyticsFacade.service;
        if (service == null) {
            return;
        }
        service.flush();
    }

    public static void setActive(boolean active) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + active);
        Backend service = AnalyticsFacade.service;
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        service.setActive(active);
    }

    public static void init() {
    }

    public static void init(Application application) {
        // An empty stored value falls back to a decoded default before the two-argument init runs.
        String debugMode = ReportConfig.getCurrentValue();
        if (TextUtils.isEmpty(debugMode)) {
            debugMode = StringDecoder.decode(new byte[]{}, "");
        }
        init(application, debugMode);
    }

    public static void init(Application application, String debug) {
        // The context is replaced on every call, even when service already exists and the rest is
        // skipped.
        AppGlobals.setContext(application);
        // Guards the whole setup, so a second init after success only replaces the context.
        if (service == null) {
            ReportConfig.setCurrentValue(debug);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + debug);
            // Records the init time, in milliseconds, in the analytics preferences under a decoded
            // key.
            AppUtils.setLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
            try {
                // A failure in session tracking is swallowed, so it cannot stop the backend from
                // being created.
                new SessionTracker().register(application, new ReportListener());
            } catch (Exception e) {
            }
            // isEnabled consults ReportConfig after its current value was set above. If either
            // constructor throws, the exception is swallowed and service stays null, so later
            // logging calls are dropped with an error log and a later init retries the whole
            // setup.
            try {
                if (isEnabled()) {
                    service = new DebugBackend();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + debug);
                } else {
                    service = new StatsReporter();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + debug);
                }
            } catch (Exception e2) {
            }
            try {
                // Sends the default parameters as a map event that skips the Rules filter and is
                // not marked immediate.
                logMapEventChecked(StringDecoder.decode(new byte[]{}, ""), new DefaultParams(), false, false);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // A second event with no map, sent immediately and also without the Rules filter.
            logMapEventChecked(StringDecoder.decode(new byte[]{}, ""), null, true, false);
            try {
                // Also reports through AnalyticsUtil, apart from service.
                AnalyticsUtil.onEvent(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    public static boolean isEnabled() {
        return ReportConfig.isDefaultValue();
    }

    /**
     * Goes through logJsonStringEvent, so this path parses the JSON and skips the Rules filter,
     * unlike logNormal(String, String).
     */
    public static void logNormalForJson(String event, String json) {
        logJsonStringEvent(event, json, false);
    }

    public static void logEventIfAllowed(String event, String json, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The checks run in order: a missing backend, an empty event name, then the Rules value
        // filter. Only an event that passes all three becomes a ValueEvent.
        if (!Rules.getInstance().acceptsValue(event, json)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new ValueEvent(event, json), immediate);
    }

    /**
     * Keeps the JSON as a string, applies the Rules filter, and is not marked immediate.
     */
    public static void logNormal(String event, String jsonStr) {
        logEventIfAllowed(event, jsonStr, false);
    }

    public static void logNormal(String event, JSONObject json, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // This path has no Rules check and no empty-name check; the JSONObject goes into the
        // JsonEvent as given.
        dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new JsonEvent(event, json), immediate);
    }

    public static void logJsonEvent(String event, JSONObject json) {
        logNormal(event, json, false);
    }

    public static void logCustomEvent(String name, JSONObject params) {
        try {
            // Wraps the name and the optional params under decoded keys and sends them as one JSON
            // event. Null params leave that key out. Any error while building is printed, and the
            // event is dropped.
            JSONObject wrapper = new JSONObject();
            wrapper.put(StringDecoder.decode(new byte[]{}, ""), name);
            if (params != null) {
                wrapper.put(StringDecoder.decode(new byte[]{}, ""), params);
            }
            logJsonEvent(StringDecoder.decode(new byte[]{}, ""), wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logJsonStringEvent(String event, String json, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // A string that is not valid JSON, or a null one, throws here and is only printed, so
            // the event is lost.
            logNormal(event, new JSONObject(json), immediate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onLoginSuccess(String uid, String baseUrl) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(baseUrl)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Both uid and baseUrl must be non-empty. The save is posted to the app's handler
            // instead of running on the caller's thread.
            AppGlobals.getHandler().post(new UrlSaveTask(uid, baseUrl));
        }
    }

    public static void onLoginSuccess(long userId, String token, String baseUrl) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else if (userId <= 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(baseUrl)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppGlobals.getHandler().post(new TokenSaveTask(userId, token, baseUrl));
        }
    }

    private static void trackEvent(String eventId) {
        try {
            // Any exception from the Adjust mapping is printed, so an Adjust failure does not
            // reach the analytics call that triggered it.
            AdjustTracker.trackMappedEventName(eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logUserEvent(String event, int value) {
        logUserEventCount(event, value, false);
    }

    public static void logUserEventCount(String event, int value, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        // Empty names are dropped after the verbose log. Non-empty ones go to the backend as a
        // CountEvent and then to Adjust.
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new CountEvent(event, value), immediate);
            trackEvent(event);
        }
    }

    public static void logUserStatus(String event, String status) {
        logUserStatusFlagged(event, status, false);
    }

    public static void logUserStatusFlagged(String event, String status, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new StatusEvent(event, status), immediate);
            // Only status events whose name ends with a decoded suffix are also sent to Adjust.
            if (event.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
                trackEvent(event);
            }
        }
    }

    public static void logUserInvite(String event, String value) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        if (!TextUtils.isEmpty(event)) {
            // Invite and user-value events are always dispatched immediately and skip the Rules
            // filter.
            dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new InviteEvent(event, value), true);
        }
    }

    public static void logUserValue(String event, String value) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new UserValueEvent(event, value), true);
        }
    }

    public static void logMapEvent(String event, Map<String, Object> map) {
        // The public map-event entry points here pass checkRules true; init's own map events pass
        // false.
        logMapEventFlagged(event, map, false);
    }

    public static void logMapEventFlagged(String event, Map<String, Object> map, boolean immediate) {
        logMapEventChecked(event, map, immediate, true);
    }

    private static void onResume() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (service != null) {
            service.onResume();
        }
    }

    static void onPause() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            service.onPause();
        }
    }

    private static void sendAdLog(String adType, String adPlatform, double value, String country, String currency, String adPlacement, String adStatus, String codeId, String impressionId) {
        try {
            JSONObject adParams = new JSONObject();
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, ""), adPlatform);
            properties.put(StringDecoder.decode(new byte[]{}, ""), adType);
            properties.put(StringDecoder.decode(new byte[]{}, ""), country);
            properties.put(StringDecoder.decode(new byte[]{}, ""), currency);
            properties.put(StringDecoder.decode(new byte[]{}, ""), adPlacement);
            properties.put(StringDecoder.decode(new byte[]{}, ""), adStatus);
            properties.put(StringDecoder.decode(new byte[]{}, ""), value);
            properties.put(StringDecoder.decode(new byte[]{}, ""), codeId);
            properties.put(StringDecoder.decode(new byte[]{}, ""), impressionId);
            // The ad's fields go into properties, which sits under a decoded key beside one
            // decoded pair. A NaN or infinite value makes JSONObject.put throw, and only this JSON
            // copy is then skipped; the caller still dispatches the AdEvent.
            adParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            adParams.put(StringDecoder.decode(new byte[]{}, ""), properties);
            logJsonEvent(StringDecoder.decode(new byte[]{}, ""), adParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAd(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + value);
        // Each ad is reported twice: once as a JSON event through logJsonEvent and once as an
        // AdEvent that is dispatched immediately.
        sendAdLog(adType, adPlatform, value, country, currency, adPlacement, adStatus, codeId, impressionId);
        dispatch(StringDecoder.decode(new byte[]{}, ""), new AdEvent(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId));
    }

    public static void logAdFloat(String event, String adType, String adPlatform, String country, String currency, float value) {
        // The float widens to double, so 0.1f arrives as 0.10000000149011612.
        logAd(event, adType, adPlatform, country, currency, value, null, null, null, null);
    }

    public static void logAd(String event, String adType, String adPlatform, String country, String currency, double value) {
        // The short form passes null for the placement, status, code id and impression id.
        logAd(event, adType, adPlatform, country, currency, value, null, null, null, null);
    }

    public static void logAdFull(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId, String entryPlacement, String networkPlacement) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + value + StringDecoder.decode(new byte[]{}, "") + adPlacement + StringDecoder.decode(new byte[]{}, "") + entryPlacement);
        sendAdLog(adType, adPlatform, value, country, currency, adPlacement, adStatus, codeId, impressionId);
        // The same double report as logAd, but the AdEvent also carries the entry and network
        // placements, which the JSON copy leaves out.
        dispatch(StringDecoder.decode(new byte[]{}, ""), new AdEvent(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId, entryPlacement, networkPlacement));
    }

    public static void storeUid(String uid) {
        // Stored in the analytics preferences. getUid does not read this preference directly; it
        // asks UserPrefs.
        AppUtils.setStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), uid);
    }

    public static String getUid() {
        return UserPrefs.getUid();
    }

    public static String getStoredValue() {
        // Returns the empty string when nothing is stored.
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static void logEffective() {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Effective events carry no arguments and are sent immediately.
        dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new EffectiveEvent(), true);
    }

    private static void dispatch(String type, EventCallback call) {
        // Shorthand that always dispatches immediately.
        dispatchEvent(type, call, true);
    }

    private static void dispatchEvent(String type, EventCallback call, boolean immediate) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            service.dispatchEvent(type, call, immediate);
        }
    }

    // checkRules: run the event through the rules filter before dispatching
    public static void logMapEventChecked(String event, Map<String, Object> map, boolean immediate, boolean checkRules) {
        if (service == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (!TextUtils.isEmpty(event)) {
            // With checkRules false the filter is skipped. A callback registered for the name runs
            // only after the dispatch call, on the caller's thread. An empty name is neither
            // dispatched nor calls back.
            if (!checkRules || Rules.getInstance().acceptsMap(event, map)) {
                dispatchEvent(StringDecoder.decode(new byte[]{}, ""), new MapEvent(event, map), immediate);
                runCallbacks(event);
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
            }
        }
    }

    public static void useNetOpt(boolean use) {
    }

    // the user property is sent as the user's status (logUserStatusFlagged takes the same arguments)
    public static void setProperty(String name, String value, boolean immediate) {
        logUserStatusFlagged(name, value, immediate);
    }

    // the callback runs each time a map event of that name is dispatched
    public static void registerCallback(String name, Runnable callback) {
        // ConcurrentHashMap rejects null keys and values, so a null name or callback throws
        // NullPointerException. Registering a name again replaces the earlier callback.
        callbacks.put(name, callback);
    }

    private static void runCallbacks(String event) {
        // Runs synchronously, so an exception from the callback propagates into the logging call.
        Runnable callback = callbacks.get(event);
        if (callback != null) {
            callback.run();
        }
    }
}
