/*
 * Receives broadcasts that carry an action code and an optional message in extras. A click records
 * an analytics event when an activity is current, logs, and starts the app's main activity with
 * the message attached. A dismiss only logs, and any other code does nothing.
 */
package com.evroren.acgemc.sdk.upush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import core.AppContext;
import strings.StringDecoder;
import app.support.DebugLog;
import app.net.AnalyticsUtil;

public class SlideyFbNotificationBroadcast extends BroadcastReceiver {
    /**
     * Action codes read from the EXTRA_ACTION_KEY int extra; ACTION_NONE is the default when that
     * extra is missing or is not an int.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    public static final int ACTION_NONE = -1;
    public static String EXTRA_ACTION_KEY = StringDecoder.decode(new byte[]{}, "");
    public static String EXTRA_MESSAGE_KEY = StringDecoder.decode(new byte[]{}, "");

    /**
     * Does nothing when AppContext.mainActivityClass is null; a null or empty message is left out
     * of the intent instead of being added as an extra.
     */
    private void launchTargetActivity(Context context, String message) {
        Class<? extends Activity> cls = AppContext.mainActivityClass;
        if (cls != null) {
            Intent intent = new Intent(context, cls);
            if (!TextUtils.isEmpty(message)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, ""), message);
            }
            intent.setFlags(337641472);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message keeps its decoded default unless the extra is present, so a present extra
        // holding null yields null here.
        String message = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(EXTRA_MESSAGE_KEY)) {
            message = intent.getStringExtra(EXTRA_MESSAGE_KEY);
        }
        int action = ACTION_NONE;
        if (intent.hasExtra(EXTRA_ACTION_KEY)) {
            action = intent.getIntExtra(EXTRA_ACTION_KEY, ACTION_NONE);
        }
        if (action == ACTION_CLICK) {
            Activity activity = AppContext.currentActivity;
            // The analytics event needs an activity, so with none current it is skipped while the
            // launch still happens.
            if (activity != null) {
                AnalyticsUtil.onEvent(activity, StringDecoder.decode(new byte[]{}, ""), message);
            }
            DebugLog.d(StringDecoder.decode(new byte[]{}, ""));
            launchTargetActivity(context, message);
        } else if (action == ACTION_DISMISS) {
            DebugLog.d(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
