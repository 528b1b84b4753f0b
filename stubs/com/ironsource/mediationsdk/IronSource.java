// Stand-in for the ironSource SDK's offerwall (com.ironsource.mediationsdk.IronSource): no network. Initialised with a
// non-empty app key for the offerwall, the offerwall is available; shown, it reports opened and then closed (the
// user closes it) to the listener the code set, and prints a line for each; shown when not available, or while a
// test has set showFailure, it reports a show failure.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSource {
    public enum AD_UNIT {
        OFFERWALL
    }

    public static String appKey;
    public static String userId;
    public static int offerwallShows;
    public static String showFailure;
    private static boolean offerwallAvailable;
    private static OfferwallListener offerwallListener;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.OFFERWALL) {
                offerwallAvailable = key != null && !key.isEmpty();
            }
        }
        if (offerwallListener != null) {
            offerwallListener.onOfferwallAvailable(offerwallAvailable);
        }
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
        if (listener != null && appKey != null) {
            listener.onOfferwallAvailable(offerwallAvailable);
        }
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        if (offerwallListener == null) {
            return;
        }
        if (!offerwallAvailable || showFailure != null) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(offerwallAvailable ? showFailure : "offerwall not available"));
            return;
        }
        offerwallShows++;
        System.out.println("[ironSource] offerwall shown");
        offerwallListener.onOfferwallOpened();
        System.out.println("[ironSource] offerwall closed");
        offerwallListener.onOfferwallClosed();
    }

    /** Stand-in only: forgets everything (a fresh install). */
    public static void reset() {
        appKey = null;
        userId = null;
        offerwallShows = 0;
        showFailure = null;
        offerwallAvailable = false;
        offerwallListener = null;
    }
}
