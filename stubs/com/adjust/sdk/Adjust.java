// Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust, v4 API): no network. It keeps the config it was
// started with, the events it was asked to track and the attribution it was handed (by attributionReceived, as the
// Adjust server would), so that a run or a test can see what left the app.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static AdjustConfig config;
    public static final List<AdjustEvent> trackedEvents = new ArrayList<AdjustEvent>();
    public static boolean resumed;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
        System.out.println("[Adjust] event " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getAdid() {
        return attribution == null ? null : attribution.adid;
    }

    /** Stand-in only: the attribution arrives, as from the Adjust server; the listener of the config is told. */
    public static void attributionReceived(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.onAttributionChangedListener != null) {
            config.onAttributionChangedListener.onAttributionChanged(newAttribution);
        }
    }

    /** Stand-in only: forgets everything (a fresh install). */
    public static void reset() {
        config = null;
        attribution = null;
        resumed = false;
        trackedEvents.clear();
    }
}
