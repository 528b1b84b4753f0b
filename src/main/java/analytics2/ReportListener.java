/*
 * Forwards app session and page lifecycle callbacks to analytics. A session start asks
 * AnalyticsFacade.service to start a session, and a session end calls AnalyticsFacade.onPause.
 * Page time is reported three ways: as an event value, as a plain event, and as a map event
 * holding a JSON object with the page id, start, end and duration. Every report runs in its own
 * try block, so a failure in one does not stop the ones after it.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.lifecycle.SessionListener;
import app.net.AnalyticsUtil;
import codec.StringDecoder;

final class ReportListener implements SessionListener {
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onSessionStart() {
        // service can be null here, for example before the facade has set it up; the session start
        // is then skipped.
        if (AnalyticsFacade.service != null) {
            AnalyticsFacade.service.startSession();
        }
    }

    @Override
    public void onPageTime(String pageId, long start, long end, long diff) {
        try {
            // diff is cast to int for the value, so a value beyond the int range wraps around.
            AnalyticsUtil.onEventValue(AppGlobals.getContext(),
                    StringDecoder.e(new byte[]{}, ""), new HashMap<String, String>(), (int) diff);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AnalyticsUtil.onEvent(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""));
        } catch (Exception e) {
        }

        try {
            Map<String, Object> map = new HashMap();

            JSONObject info = new JSONObject();

            info.put(StringDecoder.e(new byte[]{}, ""), pageId);
            info.put(StringDecoder.e(new byte[]{}, ""), start);
            info.put(StringDecoder.e(new byte[]{}, ""), end);
            double duration = diff;

            // The duration becomes a fractional value: a diff of 2500 gives 2.5.
            duration /= 1000;

            info.put(StringDecoder.e(new byte[]{}, ""), duration);

            map.put(StringDecoder.e(new byte[]{}, ""), info);

            AnalyticsFacade.logMapEventChecked(StringDecoder.e(new byte[]{}, ""), map, true, false);
            Log.v(AnalyticsFacade.TAG, StringDecoder.e(new byte[]{}, "") + duration);
        } catch (Exception e) {
        }

    }

    @Override
    public void onPageEvent(String pageId, long start, String eventName, long end, long diff) {

    }

    @Override
    public void onSessionTime(String sessionId, long start, long duration) {
        try {
            AnalyticsUtil.onEventValue(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""),
                    new HashMap<>(), (int) duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSessionEnd() {
        // The end of a session is handled by the facade's pause logic.
        AnalyticsFacade.onPause();
    }
}
