/*
 * Accumulates positive revenue amounts parsed from JSON into stored totals and reports them as app
 * events through the shared events logger. trackJsonRevenue parses the amount and passes positive
 * values to accumulateRevenue. accumulateRevenue logs each amount as its own event, then adds it
 * to up to three windowed totals chosen by whole hours since a stored start time. Each windowed
 * total is reported once, guarded by a stored sent flag, on the first call after its window has
 * closed. All totals and flags go through AppHelper under the static keys, and init only switches
 * on extra logging for debuggable builds.
 */
package analytics;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.independent.AppGlobals;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

import ads.bridge.AppContext;

import analytics2.AnalyticsFacade;

import app.util.AppHelper;

import me.StringDecoder;

/**
 * All keys are static and set once in the static initializer; an instance holds only the log tag
 * and the debug flag.
 */
public class RevenueTracker {
	/**
	 * Keys for the first, second and third windowed totals (under 24, 48 and 72 hours) and for
	 * their matching one-time sent flags.
	 */
	private static String firstTierKey;
	private static String firstTierSentKey;
	private static RevenueTracker instance;
	private static String secondTierKey;
	private static String secondTierSentKey;
	/**
	 * Key of the stored start time in epoch milliseconds; a stored 0 means no start has been
	 * recorded yet.
	 */
	private static String sessionStartKey;
	private static String thirdTierKey;
	private static String thirdTierSentKey;
	/**
	 * Key of the lifetime total, which grows only while a separately stored counter is 8 or less.
	 */
	public static String totalRevenueKey;
	private final String TAG;
	/**
	 * Stays false unless init finds the debuggable flag, and gates only the per-amount verbose
	 * log.
	 */
	private boolean debugEnabled;

	private RevenueTracker() {
		this.TAG = StringDecoder.decode(new byte[] {}, "");
		this.debugEnabled = false;
	}

	/**
	 * Adds the amount to the running totals of the 24, 48 and 72 hour windows
	 * and reports each window's total once, after that window has passed.
	 */
	private void accumulateRevenue(float amount) {
		float currentRevenue;
		if (debugEnabled) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + amount);
		}
		// Every positive amount is reported on its own before any window bookkeeping.
		sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), amount);
		// The integer read here defaults to 0, so with nothing stored the lifetime total always
		// grows.
		if (AppHelper.getInt(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""), 0) <= 8) {
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), totalRevenueKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), totalRevenueKey, currentRevenue);
		}
		// Each else-if calls getHoursSinceSessionStart again, and the very first call records the
		// start. Example: an amount arriving 30 hours after start skips the first total and is
		// added to the second and third.
		if (getHoursSinceSessionStart() < 24) {
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), firstTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), firstTierKey, currentRevenue);
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), secondTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), secondTierKey, currentRevenue);
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), thirdTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), thirdTierKey, currentRevenue);
		} else if (getHoursSinceSessionStart() < 48) {
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), secondTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), secondTierKey, currentRevenue);
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), thirdTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), thirdTierKey, currentRevenue);
			// Past 24 hours the first total can no longer grow, so it is reported once. The flag
			// is written before the send, so a send that throws is not repeated.
			if (!AppHelper.getBoolean(AppGlobals.getContext(), firstTierSentKey, Boolean.valueOf(false))) {
				float revenueToSend = AppHelper.getFloat(AppGlobals.getContext(), firstTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), firstTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenueToSend);
			}
		} else if (getHoursSinceSessionStart() < 72) {
			currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), thirdTierKey, 0.0f) + amount;
			AppHelper.putFloat(AppGlobals.getContext(), thirdTierKey, currentRevenue);
			// Between 48 and 72 hours both the first and the second totals are closed; each is
			// sent only if its flag is still unset.
			if (!AppHelper.getBoolean(AppGlobals.getContext(), firstTierSentKey, Boolean.valueOf(false))) {
				float revenueToSend = AppHelper.getFloat(AppGlobals.getContext(), firstTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), firstTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenueToSend);
			}
			if (!AppHelper.getBoolean(AppGlobals.getContext(), secondTierSentKey, Boolean.valueOf(false))) {
				float revenueToSend = AppHelper.getFloat(AppGlobals.getContext(), secondTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), secondTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenueToSend);
			}
		} else {
			// From 72 hours on, no windowed total grows. Windows are reported only when an amount
			// arrives after they close, so with no later revenue nothing is sent.
			if (!AppHelper.getBoolean(AppGlobals.getContext(), firstTierSentKey, Boolean.valueOf(false))) {
				float revenueToSend = AppHelper.getFloat(AppGlobals.getContext(), firstTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), firstTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenueToSend);
			}
			if (!AppHelper.getBoolean(AppGlobals.getContext(), secondTierSentKey, Boolean.valueOf(false))) {
				float revenueToSend = AppHelper.getFloat(AppGlobals.getContext(), secondTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), secondTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenueToSend);
			}
			if (!AppHelper.getBoolean(AppGlobals.getContext(), thirdTierSentKey, Boolean.valueOf(false))) {
				currentRevenue = AppHelper.getFloat(AppGlobals.getContext(), thirdTierKey, 0.0f);
				AppHelper.putBoolean(AppGlobals.getContext(), thirdTierSentKey, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), currentRevenue);
			}
		}
	}

	public static RevenueTracker getInstance() {
		if (instance == null) {
			instance = new RevenueTracker();
		}
		return instance;
	}

	/**
	 * Builds the bundle from a fixed string pair, the revenue times 7.85 (2.0 goes out as 15.7), a
	 * stored value and user id from AnalyticsFacade, and the current time in ms. It then logs the
	 * bundle with revenueType as the event name.
	 */
	private void sendRevenueEvent(String revenueType, float revenue) {
		Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + revenueType + StringDecoder.decode(new byte[] {}, "") + revenue);
		Bundle params = new Bundle();
		params.putString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
		params.putFloat(StringDecoder.decode(new byte[] {}, ""), 7.85f * revenue);
		String storedValue = AnalyticsFacade.getStoredValue();
		params.putString(StringDecoder.decode(new byte[] {}, ""), storedValue);
		params.putString(StringDecoder.decode(new byte[] {}, ""), AnalyticsFacade.getUid());
		params.putLong(StringDecoder.decode(new byte[] {}, ""), System.currentTimeMillis());
		// The logger is checked for null only in trackJsonRevenue, the sole path that reaches
		// here.
		AppContext.getAppEventsLogger().logEvent(revenueType, params);
	}

	/**
	 * Counts hour boundaries crossed, not elapsed hours: both times are floored to whole hours
	 * before subtracting, so 10:59 to 11:01 counts as 1. With no stored start it stores the
	 * current time and returns 0.
	 */
	private int getHoursSinceSessionStart() {
		long sessionStart = AppHelper.getLong(AppGlobals.getContext(), sessionStartKey, 0L);
		long currentTime = System.currentTimeMillis();
		int currentHours = (int) (currentTime / DateUtils.HOUR_IN_MILLIS);
		int sessionStartHours = (int) (sessionStart / DateUtils.HOUR_IN_MILLIS);
		if (sessionStart == 0) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			AppHelper.putLong(AppGlobals.getContext(), sessionStartKey, currentTime);
			// The session starts now.
			sessionStartHours = currentHours;
		}
		return currentHours - sessionStartHours;
	}

	/**
	 * Zero, negative, malformed JSON or a missing field adds nothing. Parse errors are caught and
	 * printed, not rethrown.
	 */
	public void trackJsonRevenue(String json) {
		try {
			if (AppContext.getAppEventsLogger() == null) {
				Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
				return;
			}
			JSONObject revenueData = new JSONObject(json);
			double revenue = revenueData.getDouble(StringDecoder.decode(new byte[] {}, ""));
			Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + revenue);
			if (revenue > 0.0d) {
				accumulateRevenue((float) revenue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The debug flag comes from the application info flags.
	 */
	public void init() {
		// Debug logging only in debuggable builds.
		debugEnabled = (AppGlobals.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		if (debugEnabled) {
			Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
			// Turns on the SDK's debug mode and its app-event logging behavior.
			FacebookSdk.setIsDebugEnabled(true);
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}
	}

	static {
		// Each key is assigned twice; only the decoded value from the second pass remains.
		sessionStartKey = "";
		firstTierKey = "";
		secondTierKey = "";
		thirdTierKey = "";
		firstTierSentKey = "";
		secondTierSentKey = "";
		thirdTierSentKey = "";
		totalRevenueKey = "";
		sessionStartKey = StringDecoder.decode(new byte[] {}, "");
		firstTierKey = StringDecoder.decode(new byte[] {}, "");
		secondTierKey = StringDecoder.decode(new byte[] {}, "");
		thirdTierKey = StringDecoder.decode(new byte[] {}, "");
		firstTierSentKey = StringDecoder.decode(new byte[] {}, "");
		secondTierSentKey = StringDecoder.decode(new byte[] {}, "");
		thirdTierSentKey = StringDecoder.decode(new byte[] {}, "");
		totalRevenueKey = StringDecoder.decode(new byte[] {}, "");
	}
}
