package com.evroren.unityapp;

import android.content.Context;

import app.util.AppHelper;

/**
 * This build's launch parameters: whether the launcher hands over to the alternate activity (found by its action)
 * instead of UnityPlayerActivity, whether the build carries a bubble-buy id (reported with the start timings), and
 * whether this process is the one that initialises the SDKs (the main process).
 */
public class ParamsMap {
    static boolean alternateLaunch = false;
    static boolean bubbleBuyId = false;

    public static boolean isAlternateLaunch() {
        return alternateLaunch;
    }

    public static boolean hasBubbleBuyId() {
        return bubbleBuyId;
    }

    public static boolean shouldInit(Context context) {
        return AppHelper.isMainProcess(context);
    }
}
