/*
 * Accumulates positive revenue values arriving as JSON, keeps running totals in persisted
 * preferences through AppHelper, and logs Firebase Analytics events when those totals reach set
 * levels. init() must run first to obtain the analytics instance and fill the per-key weights, and
 * onUpdateLtv24HJson must store a threshold JSON before onRevenueEvent tracks anything beyond its
 * raw event log. Each accepted revenue value goes through trackRevenue, which first resets all
 * stored totals when a 24-hour window has rolled over, then updates the overall total (threshold
 * events), the small-amount accumulator (total events) and the weighted accumulators (one event
 * per key).
 */
package app.analytics;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.independent.AppGlobals;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import ads.mediation.SdkFlags;
import app.util.AppHelper;
import strings.StringDecoder;

import org.json.JSONObject;

public class RevenueTracker {
    /**
     * Tag for the verbose log lines; most of them are written only when the app is debuggable.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Filled in init with five keys weighted 0.9 down to 0.5; each key has its own persisted
     * accumulator stored under prefixedKey(key).
     */
    private final Map<String, Double> eventWeights = new HashMap<String, Double>();
    private FirebaseAnalytics analytics = null;
    /**
     * Last threshold JSON accepted by onUpdateLtv24HJson; while it is empty, onRevenueEvent skips
     * all tracking.
     */
    private String ltvJson = "";
    private boolean debuggable = false;
    /**
     * Five threshold levels set by parseThresholds; until then all are 0.0, and since the stored
     * total starts at 0 and only grows, no crossing can fire.
     */
    private double[] ltvThresholds = new double[5];

    private static RevenueTracker instance = null;
    /**
     * Preference keys for the window start, the overall total and the small-amount accumulator;
     * eventPrefix is prepended to each weighted key.
     */
    private static String dayStartKey = "";
    private static String totalRevenueKey  = "";
    private static String dailyRevenueKey = "";
    private static String eventPrefix = "";

    static {
        dayStartKey = StringDecoder.decode(new byte[]{}, "");
        totalRevenueKey  = StringDecoder.decode(new byte[]{}, "");
        dailyRevenueKey = StringDecoder.decode(new byte[]{}, "");
        eventPrefix = StringDecoder.decode(new byte[]{}, "");
    }

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        if (instance == null) instance = new RevenueTracker();
        return instance;
    }

    /**
     * All five values are read before any is stored, so a missing key or bad JSON makes getDouble
     * throw and leaves the previous thresholds intact; the fifth value read ends up at index 0 and
     * the first at index 4.
     */
    private void parseThresholds(String json) {
        if (!isEnabled()) return;
        try {
            JSONObject obj = new JSONObject(json);
            double threshold4 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double threshold3 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double threshold2 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double threshold1 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double threshold0 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            ltvThresholds[0] = threshold0;
            ltvThresholds[1] = threshold1;
            ltvThresholds[2] = threshold2;
            ltvThresholds[3] = threshold3;
            ltvThresholds[4] = threshold4;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String prefixedKey(String key) {
        return eventPrefix + key;
    }

    /**
     * Runs for every incoming event, before the enabled and threshold checks, copying five string
     * fields and one double into a single event; optString gives an empty string and optDouble
     * gives NaN for absent fields.
     */
    private void logLtvEvent(String json) {
        try {
            if (null == analytics) return;
            JSONObject obj = new JSONObject(json);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                    obj.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                    obj.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                    obj.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                    obj.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putDouble(StringDecoder.decode(new byte[]{}, ""),
                    obj.optDouble(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                    obj.optString(StringDecoder.decode(new byte[]{}, "")));
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String eventName(String name) {
        return SdkFlags.getEncodedName() + StringDecoder.decode(new byte[]{}, "") + name;
    }

    // Returns true once 24 hours have passed since the stored day start, moving it forward by whole days.
    private static boolean rolloverDailyWindow() {
        // A stored value of 0 means no window has started, which makes hours huge and starts the
        // window at the current time.
        long dayStart = AppHelper.getLong2(AppGlobals.getContext(), dayStartKey, 0L);
        long currentTime = System.currentTimeMillis();
        long hourNow = (currentTime / (1000 * 60 * 60));
        long hourPrev = (dayStart / (1000 * 60 * 60));
        // Hours are compared as whole-hour buckets since the epoch; for example a start in hour
        // 100 and now in hour 150 gives 50, so the start moves ahead two days to hour 148, keeping
        // its alignment.
        int hours = ((int) hourNow) - ((int) hourPrev);
        if (hours >= 24) {
            if (0 != dayStart) dayStart = dayStart + (hours / 24) * 24 * 60 * 60 * 1000L;
            else dayStart = currentTime;
            AppHelper.putLong2(AppGlobals.getContext(), dayStartKey, dayStart);
            return true;
        }
        return false;
    }

    private boolean isEnabled() {
        return SdkFlags.isEnabled();
    }

    /**
     * Fires one event for every threshold with previousTotal below it and currentTotal at or above
     * it, so a single large value can fire several; index 4 takes the default name.
     */
    private void reportThresholdCrossing(double previousTotal, double currentTotal) {
        if (null == analytics) return;
        final double[] thresholds = this.ltvThresholds;
        for (int i = 0; i < thresholds.length; i++) {
            if (previousTotal < thresholds[i] && currentTotal >= thresholds[i]) {
                Bundle bundle = new Bundle();
                bundle.putDouble(StringDecoder.decode(new byte[]{}, ""), thresholds[i]);
                bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                String eventName;
                switch (i) {
                    case 3:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 2:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 1:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 0:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    default:
                        eventName =
                                StringDecoder.decode(new byte[]{}, "");
                        break;
                }
                analytics.logEvent(eventName(eventName), bundle);
                if (this.debuggable) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                }
            }
        }
    }

    private void reportRevenueTotal(double valueAfterFeeCut) {
        if (null == analytics) return;
        Bundle bundle = new Bundle();
        bundle.putDouble(StringDecoder.decode(new byte[]{}, ""), valueAfterFeeCut);
        bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        analytics.logEvent(eventName(StringDecoder.decode(new byte[]{}, "")), bundle);
        if (this.debuggable) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * The rollover reset must come before accumulation so the new value counts toward the new
     * window rather than being wiped.
     */
    private void trackRevenue(double value) {
        if (!isEnabled()) return;
        if (this.debuggable) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        }
        if (rolloverDailyWindow()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppHelper.putFloat2(AppGlobals.getContext(), totalRevenueKey, 0.0F);
            AppHelper.putFloat2(AppGlobals.getContext(), dailyRevenueKey, 0.0F);
            for (String key : eventWeights.keySet()) {
                AppHelper.putFloat2(AppGlobals.getContext(), prefixedKey(key), 0.0F);
            }
        }
        accumulateTotal(value);
        accumulateDaily(value);
        reportWeightedEvents(value);
    }

    /**
     * Each key accumulates grossRevenue times its weight; once the sum reaches 0.01 it is logged
     * and reset, otherwise kept, e.g. 0.008 at weight 0.5 stores 0.004 and the third such call
     * logs about 0.012. Without analytics the accumulators are left untouched.
     */
    private void reportWeightedEvents(double grossRevenue) {
        if (null == analytics) return;
        for (Map.Entry<String, Double> entry : eventWeights.entrySet()) {
            // The per-entry try keeps one failing key from stopping the rest.
            try {
                String key = entry.getKey();
                double weight = entry.getValue();
                String storedKey = prefixedKey(key);
                float stored = AppHelper.getFloat2(AppGlobals.getContext(),
                        storedKey, 0.0F);
                float value = (float) (stored + grossRevenue * weight);
                if (this.debuggable) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
                }
                if (value >= 0.01f) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble(StringDecoder.decode(new byte[]{}, ""), value);
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(eventName(StringDecoder.decode(new byte[]{}, "") + key), bundle);
                    if (this.debuggable) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
                    }
                    AppHelper.putFloat2(AppGlobals.getContext(), storedKey, 0.0F);
                } else {
                    AppHelper.putFloat2(AppGlobals.getContext(), storedKey, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the weighted accumulators with weight 1: a single value of 0.01 or more is reported at
     * once, smaller ones are held until their sum reaches 0.01, and the stored value then goes
     * back to 0.
     */
    private void accumulateDaily(double grossRevenue) {
        float stored = AppHelper.getFloat2(AppGlobals.getContext(), dailyRevenueKey, 0.0F);
        float value = (float) (stored + grossRevenue);
        if (this.debuggable) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        }
        if (value >= 0.01f) {
            reportRevenueTotal(value);
            AppHelper.putFloat2(AppGlobals.getContext(), dailyRevenueKey, 0.0F);
        } else {
            AppHelper.putFloat2(AppGlobals.getContext(), dailyRevenueKey, value);
        }
    }

    /**
     * The total is stored as a float and only grows until the next rollover; it is saved even when
     * analytics is null, in which case no crossing events are sent.
     */
    private void accumulateTotal(double grossRevenue) {
        float stored = AppHelper.getFloat2(AppGlobals.getContext(), totalRevenueKey, 0.0F);
        float newTotal = (float) (stored + grossRevenue);
        AppHelper.putFloat2(AppGlobals.getContext(), totalRevenueKey, newTotal);
        reportThresholdCrossing(stored, newTotal);
    }

    /**
     * A missing revenue field throws inside the try and is only printed; zero and negative values
     * are ignored.
     */
    public void onRevenueEvent(String json) {
        logLtvEvent(json);
        if (!isEnabled()) return;
        if (TextUtils.isEmpty(ltvJson)) return;
        try {
            JSONObject obj = new JSONObject(json);
            double revenue = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            if (revenue > 0) {
                trackRevenue(revenue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Running this again re-puts the same keys, so the map still holds five weights.
     */
    public void init() {
        analytics = FirebaseAnalytics.getInstance(AppGlobals.getContext());
        ApplicationInfo applicationInfo = AppGlobals.getContext().getApplicationInfo();
        debuggable = (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));

        eventWeights.put(
                StringDecoder.decode(new byte[]{}, ""), 0.9);
        eventWeights.put(
                StringDecoder.decode(new byte[]{}, ""), 0.8);
        eventWeights.put(
                StringDecoder.decode(new byte[]{}, ""), 0.7);
        eventWeights.put(
                StringDecoder.decode(new byte[]{}, ""), 0.6);
        eventWeights.put(
                StringDecoder.decode(new byte[]{}, ""), 0.5);
    }

    public void onUpdateLtv24HJson(String json) {
        if (!isEnabled()) return;
        if (debuggable) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + json);
        // Empty input and one specific marker value are ignored; any other string is stored even
        // if parsing then fails, which still enables tracking with the old thresholds.
        if (!TextUtils.isEmpty(json) &&
                !TextUtils.equals(json, StringDecoder.decode(new byte[]{}, ""))) {
            this.ltvJson = json;
            parseThresholds(this.ltvJson);
        }
    }
}
