/*
 * Holds one app-wide AdmobAppOpenAd behind a lazily created instance. configure reads an ad unit
 * id from the map, and when it is non-empty and differs from the decoded string, it recycles the
 * previous ad object before creating a new one. This way only the newest receives lifecycle
 * events, and a null map or unusable id leaves the current ad in place.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import me.StringDecoder;

public class AppOpenAdManager {

    private static AppOpenAdManager instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private AdmobAppOpenAd currentAd = null;

    private AppOpenAdManager() {

    }

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public void configure(Application application, Map<String, String> adNetworks) {
        if (adNetworks != null) {
            String adUnitId = adNetworks.get(StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(adUnitId) && !TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
                if (currentAd != null) {
                    currentAd.recycle();
                }
                currentAd = new AdmobAppOpenAd(application, adUnitId);

            }
        }
    }
}
