// Stand-in for the Tapjoy offerwall SDK (com.tapjoy.Tapjoy): no network. connect succeeds with a non-empty SDK key;
// a placement's content is ready once requested while connected, and shown it reports shown, then dismissed. The
// currency balance is held here (a test sets it with setCurrencyBalance, as the server would credit it);
// a balance check that finds it grown tells the earned-currency listener the difference.
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Tapjoy {
    public static String sdkKey;
    public static Hashtable<String, ?> connectFlags;
    public static String userId;
    public static int connectCalls;
    public static final List<String> shownPlacements = new ArrayList<String>();
    private static boolean connected;
    private static String currencyName = "";
    private static int balance;
    private static int lastCheckedBalance = -1;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static String getVersion() {
        return "stand-in";
    }

    public static void connect(Context context, String key, Hashtable<String, ?> flags, TJConnectListener listener) {
        connectCalls++;
        sdkKey = key;
        connectFlags = flags;
        connected = key != null && !key.isEmpty();
        if (listener == null) {
            return;
        }
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id) {
        setUserID(id, null);
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        if (connected && id != null && !id.isEmpty()) {
            userId = id;
            if (listener != null) {
                listener.onSetUserIDSuccess();
            }
        } else if (listener != null) {
            listener.onSetUserIDFailure(connected ? "empty user id" : "not connected");
        }
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            listener.onGetCurrencyBalanceResponseFailure("not connected");
            return;
        }
        int earned = lastCheckedBalance < 0 ? 0 : balance - lastCheckedBalance;
        lastCheckedBalance = balance;
        listener.onGetCurrencyBalanceResponse(currencyName, balance);
        if (earned > 0 && earnedCurrencyListener != null) {
            earnedCurrencyListener.onEarnedCurrency(currencyName, earned);
        }
    }

    /** Stand-in only: the server's balance of the user's virtual currency. */
    public static void setCurrencyBalance(String name, int amount) {
        currencyName = name;
        balance = amount;
    }

    /** Stand-in only: forgets everything (a fresh install). */
    public static void reset() {
        sdkKey = null;
        connectFlags = null;
        userId = null;
        connectCalls = 0;
        shownPlacements.clear();
        connected = false;
        currencyName = "";
        balance = 0;
        lastCheckedBalance = -1;
        earnedCurrencyListener = null;
    }
}
