/*
 * Singleton that connects to the install referrer service and, once a referrer arrives, logs
 * selected query parameters to analytics, stores the referrer, and hands it once to a registered
 * callback. init builds the client and passes it an InstallReferrerCallback, which drives retries
 * using the static handler, retry count and handled flag kept here.
 */
package com.evroren.unityapp;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import core.AppContext;
import strings.StringDecoder;
import app.net.AnalyticsUtil;
import app.support.DpUtils;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerManager {
    public static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created in the static block with the no-argument Handler constructor, so it posts to the
     * looper of the thread that first loads this class.
     */
    static final Handler handler;
    static boolean referrerHandled = false;
    static int retryCount = 0;
    InstallReferrerClient referrerClient;
    Runnable runnable = null;

    private static class InstanceHolder {
        private static final InstallReferrerManager instance = new InstallReferrerManager();
    }

    static {
        handler = new Handler();
    }

    /**
     * The full referrer is tracked before it is cut, so analytics sees all of it while storage and
     * the callback get at most 1024 characters.
     */
    final void onReferrerReceived(Context context, String installReferrer) {
        trackReferrerParams(context, installReferrer);
        if (installReferrer.length() > 1024) {
            installReferrer = installReferrer.substring(0, 1024);
        }
        DpUtils.saveString(context, StringDecoder.decode(new byte[]{}, ""), installReferrer);
        referrer.ReferrerCallback referrerCallback = AppContext.referrerCallback;
        if (referrerCallback != null) {
            referrerCallback.onReferrerResolved(installReferrer);
            // Clearing the callback after use makes it fire at most once.
            AppContext.referrerCallback = null;
        }
    }

    private void trackReferrerParams(Context context, String installReferrer) {
        // The referrer is parsed as a URI after a decoded prefix; only the listed keys with
        // non-empty values are kept, in list order because of the LinkedHashMap.
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, "") + installReferrer);
        List<String> asList = Arrays.asList(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        Map<String, String> linkedHashMap = new LinkedHashMap();
        for (String extractParam : asList) {
            extractParam(parse, extractParam, linkedHashMap);
        }
        for (Map.Entry entry : linkedHashMap.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        AnalyticsUtil.onEvent(context, StringDecoder.decode(new byte[]{}, ""), linkedHashMap);
    }

    public static InstallReferrerManager getInstance() {
        return InstanceHolder.instance;
    }

    private InstallReferrerManager() {
    }

    /**
     * A restricted context skips setup entirely and leaves referrerClient as it was.
     */
    public void init(Context context) {
        if (!context.isRestricted()) {
            this.referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
            this.referrerClient.startConnection(new InstallReferrerCallback(this, context));
        }
    }

    private void extractParam(Uri uri, String str, Map<String, String> map) {
        String queryParameter = uri.getQueryParameter(str);
        if (!TextUtils.isEmpty(queryParameter)) {
            map.put(str, queryParameter);
        }
    }
}
