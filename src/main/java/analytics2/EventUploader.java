/*
 * Queues analytics events in memory and uploads them in numbered batches as JSON by HTTP POST,
 * with a HandlerThread for the work. enqueue adds an event and posts message 1 to a ReportHandler
 * on that thread, so init must run before enqueue or sendMessage, which both use handler.
 * flushPending takes a snapshot of the queue and empties it, then sendBatch builds the payload
 * with buildPayload and posts it. Sequence numbers persist in a long preference; when the stored
 * value is 0, buildPayload first asks the server for a starting number. If the build or the post
 * fails, the whole batch goes back to the head of the queue; a response code of -1 resets the
 * stored sequence and requeues only the events first numbered in this batch.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.mediation.LogUtils;
import codec.StringDecoder;
import events.EventCallback;

class EventUploader {
    private static String TAG = StringDecoder.e(new byte[]{}, "");
    private final List<PendingEvent> pendingEvents = new LinkedList<>();
    /**
     * The context is read from AppGlobals once, when the uploader is constructed.
     */
    private Context mContext = AppGlobals.getContext();
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * The last sequence number used, read from a preference; 0 means none is known yet.
     */
    private long getSequence() {
        return AppUtils.getLongPref(mContext,
                StringDecoder.e(new byte[]{}, ""), 0);
    }

    final void flushPending() {
        // Without a network or a stored uid nothing is sent, and queued events stay in
        // pendingEvents for a later flush.
        if (!DeviceUtils.isNetworkConnected(mContext) || TextUtils.isEmpty(UserPrefs.getUid())) {
            LogUtils.v(TAG, StringDecoder.e(new byte[]{}, ""));
            return;
        }
        LinkedList<PendingEvent> todoEvents;
        synchronized (pendingEvents) {
            if (pendingEvents.size() == 0) {
                return;
            }

            // The list is copied and cleared under the lock, so network work runs without holding
            // it while enqueue keeps adding to the live list.
            todoEvents = new LinkedList<>(pendingEvents);
            pendingEvents.clear();
        }

        sendBatch(todoEvents);
    }

    private JSONObject buildPayload(List<PendingEvent> pendingEventList) {
        String uid = UserPrefs.getUid();
        int time = AppUtils.getCurrentTime();
        JSONArray eventJSONArray = new JSONArray();
        JSONObject eventJSONObject = new JSONObject();
        try {
            long sequence = getSequence();
            if (sequence == 0) {
                //sequence=0时，向服务器请求初始序号
                JSONObject userParams = new JSONObject();
                userParams.put(StringDecoder.e(new byte[]{}, ""), uid);
                LogUtils.v(TAG, StringDecoder.e(new byte[]{}, ""));

                // A missing body or a nonzero result makes buildPayload return null, and sendBatch
                // then requeues the whole batch.
                String body = AppUtils.postRequest(getServerUrl(StringDecoder.e(new byte[]{}, "")), userParams.toString());
                if (body == null) {
                    LogUtils.e(TAG, StringDecoder.e(new byte[]{}, ""));
                    return null;
                }

                JSONObject jsonObject = new JSONObject(body);
                int result = jsonObject.optInt(StringDecoder.e(new byte[]{}, ""));
                if (result != 0) {
                    LogUtils.e(TAG, StringDecoder.e(new byte[]{}, "") + result);
                    return null;
                }

                // optLong yields 0 when the field is absent, so numbering would then start at 1.
                sequence = jsonObject.optLong(StringDecoder.e(new byte[]{}, ""));
            }

            // The top-level number is the first one this batch can assign. For example, with 5
            // stored, it is 6, three new events get 6, 7 and 8, and 8 is saved.
            eventJSONObject.put(StringDecoder.e(new byte[]{}, ""), sequence + 1);
            LogUtils.v(TAG, StringDecoder.e(new byte[]{}, "") + (sequence + 1) + StringDecoder.e(new byte[]{}, "") + pendingEventList.size());
            for (PendingEvent event : pendingEventList) {
                // events without a number get the next sequence numbers
                if (event.getSequence() == 0) {
                    // Events that already carry a number from an earlier failed send keep it, so a
                    // retry resends them with the same numbers.
                    event.setSequence(++sequence);
                }
                JSONObject wrap = new JSONObject();
                wrap.put(StringDecoder.e(new byte[]{}, ""), event.getSequence());
                wrap.put(StringDecoder.e(new byte[]{}, ""), event.getCreateTime());
                wrap.put(StringDecoder.e(new byte[]{}, ""), event.getEventName());
                wrap.put(StringDecoder.e(new byte[]{}, ""), event.getCallback().toJSONObject());
                eventJSONArray.put(wrap);
            }

            // The counter is saved before the upload, so numbers given out here are not handed out
            // again even if the post fails.
            saveSequence(sequence);

            eventJSONObject.put(StringDecoder.e(new byte[]{}, ""), time);
            eventJSONObject.put(StringDecoder.e(new byte[]{}, ""), uid);
            eventJSONObject.put(StringDecoder.e(new byte[]{}, ""), eventJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return eventJSONObject;
    }

    private void sendBatch(List<PendingEvent> pendingEventList) {
        // Collected before buildPayload numbers anything, so this list holds only events that had
        // no number on entry; these are the ones reset after a -1 response.
        List<PendingEvent> needResendEvents = new LinkedList<>();
        for (PendingEvent event : pendingEventList) {
            if (event.getSequence() == 0) {
                needResendEvents.add(event);
            }
        }

        JSONObject payload = buildPayload(pendingEventList);
        if (payload == null) {
            LogUtils.e(TAG, StringDecoder.e(new byte[]{}, ""));
            synchronized (pendingEvents) {
                // addAll at index 0 puts the batch back ahead of events enqueued meanwhile and
                // keeps their order.
                pendingEvents.addAll(0, pendingEventList);
            }
            return;
        }

        String eventString = payload.toString();
        LogUtils.v(TAG, StringDecoder.e(new byte[]{}, "") + eventString);

        String response = AppUtils.postRequest(getServerUrl(StringDecoder.e(new byte[]{}, "")), eventString);
        if (response == null) {
            LogUtils.v(TAG, StringDecoder.e(new byte[]{}, "") + eventString);
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, pendingEventList);
            }
            return;
        }

        try {
            // getInt throws JSONException when the response is not JSON or lacks the field; the
            // catch only logs, and the batch is not requeued.
            int responseCode = (new JSONObject(response)).getInt(StringDecoder.e(new byte[]{}, ""));
            LogUtils.v(TAG, StringDecoder.e(new byte[]{}, "") + response);
            if (responseCode != 0) {
                Log.e(TAG, StringDecoder.e(new byte[]{}, "") + response);
            }

            // reset the sequence and requeue the events numbered in this batch
            if (responseCode == -1) {
                saveSequence(0);

                for (PendingEvent event : needResendEvents) {
                    event.setSequence(0);
                }
                synchronized (this.pendingEvents) {
                    this.pendingEvents.addAll(0, needResendEvents);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getServerUrl(String url) {
        // The stored prefix, or an empty string when none is stored, is joined directly with the
        // given path.
        return AppUtils.getStringPref(mContext,
                StringDecoder.e(new byte[]{}, ""), "") + url;
    }

    private void saveSequence(long sequence) {
        AppUtils.setLongPref(mContext,
                StringDecoder.e(new byte[]{}, ""), sequence);
    }

    void sendMessage(int what) {
        // Removing pending messages with the same what first leaves at most one queued, so a burst
        // of enqueue calls sets off one flush request.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    void close() {
        if (handler != null) handler.removeCallbacksAndMessages(handler);
        // Quitting stops the thread's looper; a later init creates a new thread and handler.
        if (handlerThread != null) handlerThread.quit();
    }

    public void init() {
        handlerThread = new HandlerThread(StringDecoder.e(new byte[]{}, ""));
        handlerThread.start();
        handler = new ReportHandler(this, handlerThread.getLooper());
    }

    void enqueue(String eventName, EventCallback callBack) {
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventName, callBack));
        }
        LogUtils.v(TAG, StringDecoder.e(new byte[]{}, ""));
        sendMessage(1);
    }
}
