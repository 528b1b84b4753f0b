/*
 * Passes Android activity lifecycle events to a shared SessionTracker and reads and changes its
 * fields directly. Start and stop keep a count of visible activities, and a stop that brings the
 * count to zero tells the tracker the app went to the background. Resume stores the page start
 * time, starts a session if none is running and checks for timeout. Pause records the page and
 * ends the session through the listener. A time saved to preferences on pause and read back on
 * resume decides whether the gap exceeded SessionTracker.SESSION_TIMEOUT.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import analytics2.AnalyticsFacade;
import com.appsflyer.independent.AppGlobals;
import analytics2.AppUtils;
import app.net.AnalyticsUtil;
import me.StringDecoder;

class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    final SessionTracker tracker;

    ActivityCallbacks(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any exception from the listener, the log or the preference write is swallowed, so the
        // page below is still recorded.
        try {
            if(tracker.listener!=null) {
                tracker.listener.onActivityPaused(activity);
            }
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Saves the pause time in milliseconds; onActivityResumed subtracts it from the
            // current time to measure how long the app was away.
            AppUtils.setLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
        }catch (Exception e){}

        String pageKey = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{}, "") + pageKey);

        // Uses the same class-name key that onActivityResumed used when it stored the page start
        // time.
        tracker.recordPage(pageKey);

        if(tracker.listener!=null) {
            tracker.listener.onSessionEnd();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if(tracker.listener!=null) {
                tracker.listener.onActivityResumed(activity);
            }
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // With no saved time the default of 0 makes the interval roughly the current epoch
            // time, so a first run is handled like a very long gap.
            long oldTime = AppUtils.getLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
            long interval = (System.currentTimeMillis() - oldTime);
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + interval);

            // Cleared on every resume and set back to true only when the gap exceeded the timeout.
            tracker.sessionPending = false;

            // Example: paused at 10000 and resumed at 10000 + SESSION_TIMEOUT + 1 gives an
            // interval over the limit, so the event fires and the saved time is reset.
            if (interval > SessionTracker.SESSION_TIMEOUT) {
                AnalyticsFacade.logMapEventChecked(StringDecoder.decode(new byte[]{}, ""), null, true, false);
                AppUtils.setLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                try {
                    AnalyticsUtil.onEvent(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                tracker.sessionPending = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String pageKey = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{}, "") + pageKey);

        //开始计时
        tracker.activityTimes.put(pageKey, tracker.now());

        if (!tracker.sessionStarted) {
            tracker.startSession();
        }
        //每次恢复都判断session是否超时
        tracker.checkTimeout();

        // Stops can outnumber starts, for example when the callbacks were registered after an
        // activity had already started, so the count is clamped back to zero.
        if (tracker.activityCount < 0) {
            tracker.activityCount = 0;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        //正在显示的activity个数
        tracker.activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        tracker.activityCount--;

        // Only exactly zero triggers the background call; a count driven negative does not.
        if (tracker.activityCount == 0) {
            //在后台了....
            tracker.onAppBackground(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
