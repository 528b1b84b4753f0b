// Stand-in for the private icon and interactive ad bundle (OKSpin icons, interactive and GSpace; FlatAds, AdFly and
// CashCat icons). Nothing is fetched or put on screen. An OKSpin icon that is loaded is ready, and so is its
// interactive ad; a show or hide of an icon is recorded in `shown`; opening a ready interactive ad completes one
// GSpace order, reported with its id to the GSpaceListener the code set, and kept in `pendingOrders` until the code
// consumes it. Every call is recorded in `calls` and printed, so that a run or a test can see it.
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import gspace.GSpaceListener;

public class MediationMiscSdk {
    public static final List<String> calls = new ArrayList<>();
    /** Icons on show, as "network:placement". */
    public static final Set<String> shown = new LinkedHashSet<>();
    public static final Set<String> pendingOrders = new LinkedHashSet<>();

    private static final Set<String> loadedIcons = new HashSet<>();
    private static GSpaceListener gSpaceListener;
    private static int orderCount = 0;

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        System.out.println("MediationMiscSdk: " + call);
    }

    public static void init(Application application, Map<String, String> config, boolean newDay) {
        record("init(" + config + ", " + newDay + ")");
    }

    public static void init(Activity activity) {
        record("init(" + activity.getClass().getSimpleName() + ")");
    }

    public static void setGSpaceListener(GSpaceListener listener) {
        gSpaceListener = listener;
    }

    public static void setSdkPriority(JSONArray priority) {
        record("setSdkPriority(" + priority + ")");
    }

    public static void setIconAdConfig(JSONArray config) {
        record("setIconAdConfig(" + config + ")");
    }

    public static void setAdsInterstitialPriority(JSONArray priority) {
        record("setAdsInterstitialPriority(" + priority + ")");
    }

    private static void show(String network, String placementId, int x, int y, int width, int height) {
        record(network + "ShowIconAd(" + placementId + ", " + x + ", " + y + ", " + width + ", " + height + ")");
        shown.add(network + ":" + placementId);
    }

    private static void hide(String network, String placementId) {
        record(network + "HideIconAd(" + placementId + ")");
        shown.remove(network + ":" + placementId);
    }

    public static void okSpinLoadIconAd(String placementId) {
        record("okSpinLoadIconAd(" + placementId + ")");
        loadedIcons.add(placementId);
    }

    public static boolean okSpinIsIconReady(String placementId) {
        return loadedIcons.contains(placementId);
    }

    public static boolean okSpinIsInteractiveReady(String placementId) {
        return loadedIcons.contains(placementId);
    }

    public static void okSpinShowIconAd(String placementId, int x, int y, int width, int height) {
        if (loadedIcons.contains(placementId)) {
            show("okSpin", placementId, x, y, width, height);
        }
    }

    public static void okSpinHideIconAd(String placementId) {
        hide("okSpin", placementId);
    }

    public static void okSpinOpenInteractive(String placementId) {
        record("okSpinOpenInteractive(" + placementId + ")");
        if (loadedIcons.contains(placementId)) {
            String orderId = placementId + "-" + (++orderCount);
            pendingOrders.add(orderId);
            if (gSpaceListener != null) {
                gSpaceListener.onAdRewarded(orderId);
            }
        }
    }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
        record("okSpinConsumeGSpaceOrder(" + orderId + ")");
        pendingOrders.remove(orderId);
    }

    public static void flatAdsShowIconAd(String placementId, int x, int y, int width, int height) {
        show("flatAds", placementId, x, y, width, height);
    }

    public static void flatAdsHideIconAd(String placementId) {
        hide("flatAds", placementId);
    }

    public static void adFlyShowIconAd(String placementId, int x, int y, int space, int adType, boolean autoNext) {
        record("adFlyShowIconAd(" + placementId + ", " + x + ", " + y + ", " + space + ", " + adType + ", " + autoNext + ")");
        shown.add("adFly:" + placementId);
    }

    public static void adFlyHideIconAd(String placementId) {
        hide("adFly", placementId);
    }

    public static void cashCatShowIconAd(String placementId, int x, int y, int width, int height) {
        show("cashCat", placementId, x, y, width, height);
    }

    public static void cashCatHideIconAd(String placementId) {
        hide("cashCat", placementId);
    }
}
