/*
 * Wraps the Adjust SDK. init stores the application context in AppGlobals, starts AnalyticsFacade,
 * configures and starts Adjust when a token is given, then sends the stored referrer or the Adjust
 * network, plus an attribution snapshot, to AnalyticsFacade and registers install and session
 * callbacks. The tracking methods look up an event name in the token map held by AppGlobals, which
 * setCustomParams fills, and send the matching token through sendAdjustEvent. getRdType classifies
 * the install from attribution creative or network and caches the result in preferences. Most
 * methods read the context that init stores in AppGlobals, so init is expected to run first.
 */
package ads.mediation;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics2.AnalyticsFacade;
import com.appsflyer.independent.AppGlobals;
import common.PrefsHelper;
import me.StringDecoder;

public class AdjustTracker {
    /**
     * Static tag shared by every log call in this class, assigned once from a decoded value.
     */
    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Holds the listener passed to setOnAttributionChangedListener; being static, one listener is
     * shared across the process.
     */
    static OnAttributionChangedListener onAttributionChangedListener = null;

    /**
     * 저장된 유형을 반환하고, 없으면 어트리뷰션의 creative / network 기준으로 판별해 저장합니다.
     * @return 판별된 유형
     */
    public static String getRdType() {
        // A non-empty cached value is returned at once, so the classification below runs only
        // until a result has been persisted.
        String rdType = PrefsHelper.getString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), "");
        if(!TextUtils.isEmpty(rdType)) {
            return rdType;
        }

        // Candidates are tested as substrings of the lowercased creative in array order, and the
        // first match wins, so an earlier entry takes precedence over a later one that also
        // appears in the same creative.
        String[] names = new String[] {
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, "")
        };

        // Any exception from Adjust or preferences is swallowed, and rdType is returned with
        // whatever value it held at that point.
        try{
            AdjustAttribution attribution = Adjust.getAttribution();

            if(attribution != null) {
                String creative =attribution.creative;

                if(!TextUtils.isEmpty(creative)) {
                    // The creative is lowercased before matching, so a candidate name only matches
                    // if it is itself in lowercase form.
                    creative = creative.toLowerCase();

                    for (String name : names) {
                        if(creative.contains(name)) {
                            rdType = name;
                            PrefsHelper.putString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), rdType);
                            return rdType;
                        }
                    }
                }

                String network = attribution.network;

                if(!TextUtils.isEmpty(network)) {
                    network = network.toLowerCase();
                    // A network containing none of the three decoded fragments gets one type; a
                    // network containing any of them gets the other.
                    if(!network.contains(StringDecoder.decode(new byte[] {}, "")) && !network.contains(StringDecoder.decode(new byte[] {}, "")) && !network.contains(StringDecoder.decode(new byte[] {}, ""))) {
                        rdType = StringDecoder.decode(new byte[] {}, "");
                    } else {
                        rdType = StringDecoder.decode(new byte[] {}, "");
                    }

                    // A type derived from the network is persisted, so later calls return it from
                    // preferences without consulting attribution again.
                    PrefsHelper.putString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), rdType);
                } else {
                    // With no network, a fallback type is returned but not stored, so the next
                    // call tries attribution again once Adjust has it.
                    rdType = StringDecoder.decode(new byte[] {}, "");
                }
            } else {
                // Attribution is not yet available; the same unstored fallback applies and the
                // next call retries.
                rdType = StringDecoder.decode(new byte[] {}, "");
            }
        } catch (Exception e) {

        }

        return rdType;
    }

    /**
     * 지정된 이벤트 트래킹을 전송합니다.
     * @param eventName name of the event
     * @return success or not
     */
    public static boolean trackEventByKey(String eventName, double revenue, String currency) {
        // Delegates with no order id, so only the event token and optional revenue are sent.
        return trackEventByKey(eventName, revenue, currency, null);
    }

    /**
     * Adjust 이벤트 트래킹을 전송합니다.
     * @param eventName name of the event
     * @return success or not
     */
    public static boolean trackMappedEventName(String eventName) {
        // A revenue of -1.0 fails the revenue >= 0 check in sendAdjustEvent, so the event is sent
        // without revenue.
        return trackMappedEvent(eventName, -1.0, null, null);
    }

    /**
     * Adjust 이벤트 트래킹을 전송합니다.
     *
     * @param eventName Name of the event
     * @param revenue Revenue
     * @param currency Currency
     * @return Whether the event was sent successfully
     */
    public static boolean trackMappedEvent(String eventName, double revenue, String currency) {
        return trackMappedEvent(eventName, revenue, currency, null);
    }

    /**
     * Adjust 이벤트 트래킹을 전송합니다.
     *
     * @param eventName     Name of the event
     * @param revenue       Revenue
     * @param currency      Currency
     * @param transactionId Transaction ID
     * @return Whether the event was sent successfully
     */
    public static boolean trackMappedEvent(String eventName, double revenue, String currency, String transactionId) {
        // eventName is only the lookup key; the mapped value is the Adjust event token that is
        // actually sent. Unknown names are logged at debug level and return false without sending
        // anything.
        if(AppGlobals.getEventTokens().containsKey(eventName)) {
            return sendAdjustEvent(eventName, AppGlobals.getEventTokens().get(eventName), revenue, currency, transactionId);
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + eventName);
            return false;
        }
    }

    /**
     * 지정된 이벤트 트래킹을 전송합니다.
     * @param eventName   Name of the event
     * @param revenue     Revenue
     * @param currency    Currency
     * @param orderId     Transaction ID
     * @return Whether the event was sent successfully
     */
    public static boolean trackEventByKey(String eventName, double revenue, String currency, String orderId) {
        // Same lookup as trackMappedEvent, but misses are logged at info level; both paths end in
        // sendAdjustEvent.
        if(AppGlobals.getEventTokens().containsKey(eventName)) {
            return sendAdjustEvent(eventName, AppGlobals.getEventTokens().get(eventName), revenue, currency, orderId);
        } else {
            Log.i(TAG, StringDecoder.decode(new byte[] {}, "") + eventName);
            return false;
        }
    }

    /**
     * Adjust 이벤트 트래킹을 전송합니다.
     *
     * @param key           Key of the event
     * @param eventName     Adjust event token
     * @param revenue       Revenue
     * @param currency      Currency
     * @param transactionId Transaction ID
     * @return Whether the event was sent successfully
     */
    private static boolean sendAdjustEvent(String key, String eventName, double revenue, String currency, String transactionId) {
        AdjustEvent event = new AdjustEvent(eventName);

        // Revenue is attached only when it is non-negative and a currency is present, e.g. (0.99,
        // null) or (-1.0, a currency) both send the event without revenue.
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(revenue, currency);
        }

        // An empty or null transaction id leaves the order id unset.
        if (!TextUtils.isEmpty(transactionId)) {
            event.setOrderId(transactionId);
        }

        // The method returns true once the event is handed to Adjust, so the result does not
        // reflect delivery.
        Adjust.trackEvent(event);

        // The detailed log runs only when the debug flag in preferences is set.
        if (PrefsHelper.isDebug(AppGlobals.getContext())) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + key + StringDecoder.decode(new byte[] {}, "") + eventName + StringDecoder.decode(new byte[] {}, "") + revenue + StringDecoder.decode(new byte[] {}, "") + currency + StringDecoder.decode(new byte[] {}, "") + transactionId);
        }

        return true;
    }

    public static void setCustomParams(Map<String, String> params) {
        // A null map is replaced by an empty one, so the token map is never null and every later
        // tracking call simply misses and returns false.
        if(params == null) {
            params = new HashMap<String, String>();
        }

        // The whole token map is replaced rather than merged with earlier entries.
        AppGlobals.setEventTokens(params);
    }

    public static void init(Application app, String adjustToken) {
        // Captured before any setup and passed to AttributionListener below.
        long adjustStartTime = System.currentTimeMillis();

        // Android 초기화
        AppGlobals.setContext(app);

        // AnalyticsFacade is started before the setProperty, logNormal and registerCallback calls
        // later in this method.
        AnalyticsFacade.init(app);

        // Without a token Adjust is not started here, yet the referrer, attribution and callback
        // steps below still run and still query Adjust.getAttribution().
        if (null != adjustToken) {
            AdjustOaid.readOaid(app);

            boolean debug = PrefsHelper.isDebug(app);
            // The debug flag picks the environment string and also enables verbose SDK logging
            // below.
            String env = debug ? StringDecoder.decode(new byte[] {}, "") : StringDecoder.decode(new byte[] {}, "");

            AdjustConfig config = new AdjustConfig(app, adjustToken, env);

            if (debug) {
                // 로깅 상세 수준 설정
                config.setLogLevel(LogLevel.VERBOSE);
            }

            // 어트리뷰션 변경 리스너
            config.setOnAttributionChangedListener(new AttributionListener(adjustStartTime));

            // Starts the SDK with the finished config; setters must be applied before this call to
            // take effect.
            Adjust.onCreate(config);
        }
        
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

        // A stored referrer takes precedence. The Adjust network is used as the property value
        // only when no referrer is stored, and only if it is non-empty and its lowercase form
        // differs from a decoded excluded value.
        String referrer = getStoredReferrer();
        if(!TextUtils.isEmpty(referrer)) {
            AnalyticsFacade.setProperty(StringDecoder.decode(new byte[] {}, ""), referrer, true);
        } else {
            try {
                AdjustAttribution attribution = Adjust.getAttribution();
                String network = "";
                if(attribution != null) {
                    network = attribution.network;
                }
                Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + network);
                if(!TextUtils.isEmpty(network) && !TextUtils.equals(network.toLowerCase(), StringDecoder.decode(new byte[] {}, ""))) {
                    AnalyticsFacade.setProperty(StringDecoder.decode(new byte[] {}, ""), network, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 어트리뷰션 정보와 저장된 시각을 함께 기록
        try {
            // The snapshot is logged only when attribution has a network and a positive install
            // time is stored; otherwise nothing is sent for this launch.
            AdjustAttribution attribution = Adjust.getAttribution();
            long installTime = PrefsHelper.getLong(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), 0L);

            if(attribution != null && !TextUtils.isEmpty(attribution.network) && installTime > 0) {
                // Collects the attribution fields, including cost data, into one object that is
                // nested inside the event payload.
                JSONObject referrerParams = new JSONObject();

                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.trackerToken);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.trackerName);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.network);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.campaign);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.adgroup);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.creative);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.clickLabel);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.adid);

                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.costType);
                PrefsHelper.putJsonDouble(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.costAmount);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.costCurrency);
                PrefsHelper.putJsonString(referrerParams, StringDecoder.decode(new byte[] {}, ""), attribution.fbInstallReferrer);

                JSONObject param = new JSONObject();

                // The payload pairs the stored install time with the nested attribution object.
                PrefsHelper.putJsonLong(param, StringDecoder.decode(new byte[] {}, ""), installTime);
                PrefsHelper.putJsonObject(param, StringDecoder.decode(new byte[] {}, ""), referrerParams);
                AnalyticsFacade.logNormal(StringDecoder.decode(new byte[] {}, ""), param, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The return value is ignored; the call matters only for starting a background fetch when
        // no OAID is stored.
        fetchOaidIfMissing();

        // Install and session callbacks are registered last, after the referrer property and
        // attribution snapshot have been sent.
        InstallCallback installCallback = new InstallCallback();
        AnalyticsFacade.registerCallback(StringDecoder.decode(new byte[] {}, ""), installCallback);

        SessionCallback sessionCallback = new SessionCallback();
        AnalyticsFacade.registerCallback(StringDecoder.decode(new byte[] {}, ""), sessionCallback);
    }

    /**
     * Adjust SDK  ( 세션 정지 )
     */
    public static void onPause() {
        // Forwards to the SDK directly; no state is kept in this class.
        Adjust.onPause();
    }

    /**
     * Adjust SDK  ( 세션 시작 )
     */
    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * 저장된 OAID가 없으면 별도 스레드에서 가져오기
     * @return 저장된 값 또는 빈 문자열
     */
    private static String fetchOaidIfMissing() {
        // Returns a stored OAID if present. Otherwise it starts OaidFetchTask on a new thread and
        // returns at once, so the caller never receives the fetched value.
        String oaid = "";

        try {
            oaid = PrefsHelper.getString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), "");

            // 이미 저장된 값이 있으면 그대로 반환
            if (!TextUtils.isEmpty(oaid)) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + oaid);
                return oaid;
            }

            // Each call made while no OAID is stored starts another thread.
            new Thread(new OaidFetchTask()).start();

        } catch(Exception e) {
            e.printStackTrace();
        }

        // Reached both after starting the fetch thread and after an exception.
        return "";
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Replaces any listener set earlier; passing null clears it.
        onAttributionChangedListener = listener;
    }

    /**
     * 저장된 분석 정보 가져오기
     * @return stored value or empty
     */
    public static String getStoredAttribution() {
        // Reads a value from preferences under a decoded key, defaulting to empty when nothing is
        // stored.
        return PrefsHelper.getString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), "");
    }

    /**
     * 지정된 이벤트 트래킹을 전송합니다.
     * @param eventName name of the event
     * @return success or not
     */
    public static boolean trackSimpleEvent(String eventName) {
        // Sends with no revenue or order id through trackEventByKey, so misses are logged at info
        // level.
        return trackEventByKey(eventName, -1.0, null, null);
    }

    /**
     * 저장된 소스 가져오기
     *
     * @return referrer param or empty string
     */
    public static String getStoredReferrer() {
        // init reads this to decide whether the referrer or the Adjust network becomes the
        // analytics property.
        return PrefsHelper.getString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), "");
    }
}
