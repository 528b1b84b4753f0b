/*
 * Queues named events with their callbacks in memory and uploads them in batches as JSON to a URL
 * built from a stored base address. Events arrive through dispatchEvent; flush requests go as
 * message code 1 to a handler on a private worker thread, and a 60-second timer on the app-wide
 * handler runs flushTask. Before the first upload a session GET fetches a starting sequence
 * number. Each upload drains the queue, numbers unnumbered events above the highest sequence seen
 * and posts them; on failure they return to the queue front with numbers cleared. pendingEvents is
 * guarded by its own monitor, while lock serializes whole flushes.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import events.EventCallback;
import ads.mediation.LogUtils;
import me.StringDecoder;
import app.net.AnalyticsUtil;
import app.net.HttpUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter implements Backend {
    private static String TAG = "";

    /**
     * Events waiting to be sent, oldest first; events put back after a failed or rejected send are
     * prepended so they stay ahead of newer ones.
     */
    private final List<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
    private final Map<String, List<PendingEvent>> pendingByKey = new HashMap<String, List<PendingEvent>>();
    /**
     * Held for a whole flush, so two flushes never drain and send at the same time.
     */
    private final Object lock = new Object();
    private HandlerThread workerThread;
    private Handler workHandler;

    /**
     * Events added since the last size-triggered flush request; dispatchEvent resets it at 10.
     */
    private int eventCount = 0;
    private boolean enabled = true;
    private boolean initialized = false;
    private boolean mIsDebug = false;
    /**
     * Request id, seeded with the construction time and kept at least as large as the current
     * millisecond clock by sendEvents.
     */
    private long id;
    /**
     * Highest sequence number seen from the session reply, upload replies or local numbering;
     * updateSequence only ever raises it.
     */
    private long maxSequence = 0L;

    private final Context mContext;

    private final Runnable flushTask = new FlushRunnable(this);

    long lastFlushTime = 0;
    int retryCount = 0;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    StatsReporter() {
        mContext = AppGlobals.getContext();
        // 初始化的时候赋值
        id = System.currentTimeMillis();
        mIsDebug = AppInfoUtils.isDebug(mContext);
        // The worker must exist before anything calls postMessage, because postMessage uses
        // workHandler without a null check.
        startWorker();
        scheduleFlush();
        long storedTime = UserPrefs.getStoredTime();
        String token = UserPrefs.getToken();
        // The session starts here, synchronously on the constructing thread, only when stored
        // credentials exist; otherwise flushPending starts it later.
        if (storedTime >= 0 && !TextUtils.isEmpty(token)) {
            initSession();
        }
    }

    /**
     * Removes the pending timer run of flushTask, ignoring any exception from the shared handler.
     */
    private void cancelFlush() {
        try {
            AppGlobals.getHandler().removeCallbacks(flushTask);
        } catch (Exception e) {
        }
    }

    /**
     * Messages sent through postMessage are handled on this new thread, not on the caller's
     * thread.
     */
    private void startWorker() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        workerThread.start();
        workHandler = new FlushHandler(this, workerThread.getLooper());
    }

    /**
     * Removing before posting leaves at most one pending timer run, so calling this again restarts
     * the 60-second delay instead of adding a second run.
     */
    final void scheduleFlush() {
        try {
            AppGlobals.getHandler().removeCallbacks(flushTask);
        } catch (Exception e) {
        }
        try {
            AppGlobals.getHandler().postDelayed(flushTask, 60 * 1000);
        } catch (Exception e) {
        }
    }

    private long getSequence() {
        return maxSequence;
    }

    /**
     * Does nothing but log when there is no network, no token or no positive stored time, so
     * queued events stay in memory until a later flush.
     */
    final void flushPending() {
        if (!DeviceUtils.isNetworkConnected(mContext)
                || TextUtils.isEmpty(UserPrefs.getToken())
                || UserPrefs.getStoredTime() <= 0L) {
            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            if (!initialized) {
                // initSession requests another flush when it succeeds, so the queue is drained on
                // that later pass rather than here.
                initSession();
                return;
            }

            synchronized (lock) {
                // While disabled the queue is left untouched; setActive(true) requests a new
                // flush.
                if (!enabled) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    return;
                }

                //发送一条日志，清理pending列表
                List<PendingEvent> sendingEvents = null;
                // The queue is copied and emptied under its own monitor, so dispatchEvent can keep
                // adding while the network send runs outside that monitor.
                synchronized (pendingEvents) {
                    if (pendingEvents.size() == 0) {
                        return;
                    }

                    sendingEvents = new LinkedList<PendingEvent>();
                    // 取出所有pending
                    Iterator<PendingEvent> it = pendingEvents.iterator();
                    while (it.hasNext()) {
                        sendingEvents.add(it.next());
                        it.remove();
                    }
                }
                // 发送pending
                if (!sendingEvents.isEmpty()) {
                    // sendEvents may change the sent list, so this copy is what gets restored if
                    // the send fails.
                    List<PendingEvent> backUpEvents = new LinkedList<PendingEvent>(sendingEvents);
                    // 发送失败，pending回去
                    if (!sendEvents(sendingEvents)) {
                        // 重置send time requirement
                        Iterator<PendingEvent> itor = backUpEvents.iterator();
                        while (itor.hasNext()) {
                            PendingEvent event = itor.next();
                            // Clearing the number makes the next sendEvents give a fresh one: with
                            // maxSequence 5, events numbered 6 and 7 in a failed send become 0 and
                            // are later numbered 8 and 9.
                            event.setSequence(0);
                            event.setRetryCount(0);
                        }

                        synchronized (pendingEvents) {
                            // Prepending puts the failed batch back ahead of any events queued
                            // while the send was running.
                            pendingEvents.addAll(0, backUpEvents);
                        }
                        sendingEvents.clear();
                    }
                }
            }
        }
    }

    private void initSession() {
        // Once initialized, nothing here runs again; a failure leaves initialized false so the
        // next flushPending retries.
        if (initialized) {
        } else {
            try {
                String url = buildRequestUrl(StringDecoder.decode(new byte[]{}, "") + UserPrefs.getStoredTime()
                        + StringDecoder.decode(new byte[]{}, "") + UserPrefs.getToken()
                        + StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis());
                // Blocking GET; a null result is reported as an error together with the URL.
                String resultText = HttpUtil.getSync(url);
                if (resultText != null) {
                    JSONObject resultObject = new JSONObject(resultText);
                    long code = resultObject.getLong(StringDecoder.decode(new byte[]{}, ""));
                    // Only code 0 counts as success; the nested sequence then raises maxSequence
                    // before the flag is set and a flush is requested.
                    if (code == 0) {
                        long tmpSequence = resultObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                                .getLong(StringDecoder.decode(new byte[]{}, ""));
                        updateSequence(tmpSequence);
                        initialized = true;
                        requestFlush();
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tmpSequence);
                    } else {
                        try {
                            AnalyticsUtil.reportError(AppGlobals.getContext(),
                                    StringDecoder.decode(new byte[]{}, "") + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        AnalyticsUtil.reportError(AppGlobals.getContext(),
                                StringDecoder.decode(new byte[]{}, "") + url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the server accepted the batch or its reply could not be parsed, and false
     * on a JSON build error, a null response or a non-zero error code.
     */
    private boolean sendEvents(List<PendingEvent> events) {
        long userTime = UserPrefs.getStoredTime();
        long sequence = getSequence();
        long lastSequence = sequence;

        String androidId = DeviceUtils.getAndroidId(AppGlobals.getContext());
        int versionCode = AppInfoUtils.getVersionCode(AppGlobals.getContext());
        int requestTime = AppUtils.getCurrentTime();

        JSONArray datas = new JSONArray();
        JSONObject requestJson = new JSONObject();

        String url;
        String responseString;
        try {
            Iterator<PendingEvent> itor = events.iterator();
            while (itor.hasNext()) {
                PendingEvent event = itor.next();
                // Counts attempts per event; handleResponse resends a rejected event only when
                // this count is 1.
                event.setRetryCount(event.getRetryCount() + 1);
                // Events keep an existing number, so a batch may mix reused and new numbers;
                // maxSequence is raised as each new number is assigned.
                if (event.getSequence() == 0) {
                    sequence++;
                    updateSequence(sequence);

                    event.setSequence(sequence);
                }
                // After the loop this holds the number of the last event in the batch, sent as the
                // batch's sequence field.
                lastSequence = event.getSequence();

                JSONObject jsonEvent = new JSONObject();
                jsonEvent.put(StringDecoder.decode(new byte[]{}, ""), event.getSequence());
                jsonEvent.put(StringDecoder.decode(new byte[]{}, ""), event.getCreateTime());
                jsonEvent.put(StringDecoder.decode(new byte[]{}, ""), event.getEventName());
                jsonEvent.put(StringDecoder.decode(new byte[]{}, ""), event.getCallback().toJSONObject());
                datas.put(jsonEvent);
            }

            requestJson.put(StringDecoder.decode(new byte[]{}, ""), userTime);
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), UserPrefs.getToken());
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), lastSequence);
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), requestTime);
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), versionCode);
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), datas.toString());
            //get id
            id += 1;
            long timestamp = System.currentTimeMillis();
            // Keeps ids strictly increasing even within one millisecond: with id 1000 and the
            // clock at 999 the id becomes 1001, but with the clock at 1500 it jumps to 1500.
            if (id < timestamp) {
                id = timestamp;
            }
            requestJson.put(StringDecoder.decode(new byte[]{}, ""), id);

            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + lastSequence
                    + StringDecoder.decode(new byte[]{}, "") + id);
            String requestBody = requestJson.toString();

            if (LogUtils.getDebug()) {
                LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, "") + requestBody);
            }

            url = buildSignedUrl("");
            //发送请求，返回结果
            responseString = HttpUtil.postForm(url, requestBody);
            if (LogUtils.getDebug()) {
                LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, "") + responseString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (responseString == null) {
            try {
                AnalyticsUtil.reportError(AppGlobals.getContext(),
                        StringDecoder.decode(new byte[]{}, "") + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject resultJson = new JSONObject(responseString);
                long errorCode = resultJson.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (errorCode == 0L) {
                    handleResponse(resultJson.getJSONObject(StringDecoder.decode(new byte[]{}, "")), events);
                    return true;
                }
                return false;
            } catch (Exception sendException) {
                sendException.printStackTrace();
                return true;
            }
        }
        return false;
    }

    //拼接动态配置中的参数和Schedule发送数据是拼接的参数
    private String buildUrl(String suffix, String params) {
        // Returns an empty string if anything throws, including a missing or malformed stored base
        // URL.
        String fullUrl = "";
        try {

            String baseUrl = AppUtils.getStringPref(AppGlobals.getContext(),
                    StringDecoder.decode(new byte[]{}, ""), "");

            if (LogUtils.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + baseUrl);
            }

            // Only scheme, host, path and query are read, so a port, user info or fragment in the
            // stored base URL is not carried into the result.
            Uri url = Uri.parse(baseUrl);
            String scheme = url.getScheme();
            String host = url.getHost();
            String path = url.getPath();
            String query = url.getQuery();
            if (!TextUtils.isEmpty(params)) {
                // Extra params are joined onto an existing query with a separator; an empty query,
                // or one equal to the decoded value checked here, is replaced by params instead.
                if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, StringDecoder.decode(new byte[]{}, ""))) {
                    query += StringDecoder.decode(new byte[]{}, "") + params;
                } else {
                    query = params;
                }
            }

            if (LogUtils.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + scheme
                        + StringDecoder.decode(new byte[]{}, "") + host
                        + StringDecoder.decode(new byte[]{}, "") + path
                        + StringDecoder.decode(new byte[]{}, "") + query);
            }

            // Drops one trailing slash so the suffix is not preceded by a double slash: a path of
            // /api/ becomes /api.
            if (!TextUtils.isEmpty(path) && path.length() > 0 && path.charAt(path.length() - 1) == '/') {
                path = path.substring(0, path.length() - 1);
            }

            // build
            String mainHost = scheme + StringDecoder.decode(new byte[]{}, "") + host;
            // The query separator is added only when a query exists, so an empty query yields just
            // host, path and suffix.
            fullUrl = mainHost + path + suffix
                    + (TextUtils.isEmpty(query) ? "" : StringDecoder.decode(new byte[]{}, "") + query);
            if (LogUtils.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + suffix
                        + StringDecoder.decode(new byte[]{}, "") + fullUrl);
            }
        } catch (Exception e) {
        }
        return fullUrl;
    }

    /**
     * buildSignedUrl and buildRequestUrl both call buildUrl with a decoded suffix: the upload uses
     * the first and the session GET the second.
     */
    private String buildSignedUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    private String buildRequestUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    //处理发送完数据后的回传，更新下次的seq,并对发送失败的pending events
    //做重新发送。
    private void handleResponse(JSONObject responseJson, List<PendingEvent> events) {
        // All three keys must be present or the exception skips both the resend handling and the
        // sequence update; the reply's sequence only raises maxSequence.
        try {
            long sequence = responseJson.getLong(StringDecoder.decode(new byte[]{}, ""));
            String androidId = responseJson.getString(StringDecoder.decode(new byte[]{}, ""));
            JSONArray errorList = responseJson.getJSONArray(StringDecoder.decode(new byte[]{}, ""));

            List<PendingEvent> resendList = new LinkedList<PendingEvent>();

            //更新发送失败的pending event
            if (errorList != null && errorList.length() > 0 && events != null && events.size() > 0) {
                // For each entry with code -1, every sent event carrying that sequence is checked;
                // entries with other codes are ignored.
                for (int i = 0; i < errorList.length(); i++) {
                    JSONObject errorJson = errorList.getJSONObject(i);
                    long errorSequence = errorJson.getLong(StringDecoder.decode(new byte[]{}, ""));
                    int errorCode = errorJson.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if (errorCode == -1) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + errorSequence);
                        Iterator<PendingEvent> itor = events.iterator();
                        while (itor.hasNext()) {
                            PendingEvent event = itor.next();
                            if (event.getSequence() == errorSequence) {
                                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + errorSequence
                                        + StringDecoder.decode(new byte[]{}, "") + event.getRetryCount());
                                // A rejected event is requeued with its number and count cleared
                                // only on its first attempt; one already retried is dropped from
                                // the queue for good.
                                if (event.getRetryCount() == 1) {
                                    event.setSequence(0);
                                    event.setRetryCount(0);
                                    resendList.add(event);
                                }
                            }
                        }
                    }
                }
            }
            //更新正确的sequence时间戳
            updateSequence(sequence);

            //需要重新发送的pending repending
            if (!resendList.isEmpty()) {
                // Prepended under the queue's monitor, like the restore in flushPending, so resent
                // events go out before newer ones.
                synchronized (pendingEvents) {
                    pendingEvents.addAll(0, resendList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value at or below the current maximum is only logged: with maxSequence 7, updating to 5
     * leaves it at 7.
     */
    private void updateSequence(long newSequence) {
        if (maxSequence < newSequence) {
            maxSequence = newSequence;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Removes events whose nonzero sequence is at most current: with current 10, events numbered 0
     * and 12 stay and 9 is removed.
     */
    private void removeExpired(List<PendingEvent> events, int current) {
        Iterator<PendingEvent> it = events.iterator();
        while (it.hasNext()) {
            PendingEvent pendingEvent = it.next();
            if (pendingEvent.getSequence() == 0 || current < pendingEvent.getSequence()) {
                continue;
            }
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + pendingEvent.getSequence());
            it.remove();
        }
    }

    /**
     * Removing queued messages with the same code first collapses repeated requests into one
     * pending message.
     */
    public void postMessage(int workCode) {
        //先删除后添加
        workHandler.removeMessages(workCode);
        workHandler.sendEmptyMessage(workCode);
    }

    @Override
    public void reloadConfig() {
        // Resets retryCount and then requests a flush.
        retryCount = 0;
        requestFlush();
    }

    @Override
    public void startSession() {
        // Starting a session and pausing both just ask the worker for a flush.
        requestFlush();
    }

    public void requestFlush() {
        postMessage(1);
    }

    @Override
    public void onPause() {
        requestFlush();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void flush() {
        // Restarts the 60-second timer instead of sending now.
        scheduleFlush();
    }

    @Override
    public void setActive(boolean enabled) {
        // Turning on triggers a flush so events kept while disabled get sent.
        this.enabled = enabled;
        if (this.enabled) {
            requestFlush();
        }
    }

    /**
     * A null map is ignored; lists emptied by removeExpired are taken out of the map with their
     * key.
     */
    private void removeExpiredEntries(Map<Long, List<PendingEvent>> eventMap, int current) {
        if (eventMap == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<PendingEvent>>> itor = eventMap.entrySet().iterator();
        while (itor.hasNext()) {
            List<PendingEvent> eventList = itor.next().getValue();
            removeExpired(eventList, current);

            if (eventList.isEmpty()) {
                itor.remove();
            }
        }
    }

    @Override
    public void dispatchEvent(String eventName, EventCallback callback, boolean needSend) {
        // The counter and the queue are updated in separate steps, and only the queue add is
        // inside the queue's monitor.
        eventCount++;
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventName, callback));
        }
        LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);

        // Flushes on the 10th event since the last size-triggered request, or at once when
        // needSend is true; either way the counter restarts at 0.
        if (eventCount >= 10 || needSend) {
            eventCount = 0;
            requestFlush();
        }
    }
}
