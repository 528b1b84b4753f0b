/*
 * Turns an AppLovin MAX ad callback into revenue and event reports for several downstream
 * trackers. trackAd, or trackAdObject for callers holding an untyped ad, first maps the ad's
 * network name through normalizeNetwork. It then sends a detailed record to AnalyticsFacade.logAd,
 * and reportEvent sends a combined provider/event key to AdjustTracker and EventLogger. For one
 * particular event value it also packs ad details into a JSON string for
 * MediationManager.notifyListener. All methods are static and share only the log tag set in the
 * static initializer.
 */
package ads3;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import ads.mediation.AdjustTracker;
import ads.mediation.EventLogger;
import ads.mediation.MediationManager;

import analytics2.AnalyticsFacade;

import com.appsflyer.independent.AppGlobals;

import me.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no per-ad state between calls; each call works from its arguments, plus the application
 * context that reportEvent fetches from AppGlobals.
 */
public class AdRevenueTracker {
    /**
     * Log tag used only by the unrecognized-network error in normalizeNetwork; assigned when the
     * class loads.
     */
    private static String TAG;

    static {
        TAG = "";
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    // ════════════ PUBLIC API ═════════════════════════════════════
    public static String normalizeNetwork(String network) {
        // Match the mediated network name by hash first, then by equality
        int index;
        // A null network throws NullPointerException here. The hash only narrows the candidates
        // and equals confirms the match, so a different name that happens to share a listed hash
        // fails equals and gets index -1 instead of another network's index.
        switch (network.hashCode()) {
            case -2118473762:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -2101398755:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -2101048242:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1911674237:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -1841273621:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 29;
                    break;
                }
                index = -1;
                break;
            case -1815097323:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -1797095055:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1721428911:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case -1654014959:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case -1483680708:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                    break;
                }
                index = -1;
                break;
            case -1207509743:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                    break;
                }
                index = -1;
                break;
            case -1164953351:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -885611305:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -795510179:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -792031545:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -513187163:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 2336756:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 2390490:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 2424269:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 2581482:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 63078704:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                    break;
                }
                index = -1;
                break;
            case 82545010:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case 149942051:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 561774310:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 822154038:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1214795319:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1536087374:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1550256801:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                    break;
                }
                index = -1;
                break;
            case 1553154373:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 2015979731:
                if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            // Any hash not listed leaves index at -1, which no case in the second switch handles,
            // so the name reaches the error log below.
            default:
                index = -1;
                break;
        }
        // Second stage turns the index into the canonical name. Each index from 0 to 29 is
        // produced by exactly one hash case above and returned by exactly one case here. For
        // example, a name with hash 2336756 that passes its equals check gets index 10 and returns
        // case 10's string.
        switch (index) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
                return StringDecoder.decode(new byte[]{}, "");
            case 2:
                return StringDecoder.decode(new byte[]{}, "");
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
                return StringDecoder.decode(new byte[]{}, "");
            case 7:
                return StringDecoder.decode(new byte[]{}, "");
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
                return StringDecoder.decode(new byte[]{}, "");
            case 26:
                return StringDecoder.decode(new byte[]{}, "");
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            case 29:
                return StringDecoder.decode(new byte[]{}, "");
        }

        // Reached only for unrecognized names. The method logs an error with the raw name appended
        // and returns that name unchanged, so callers still get a label, just not a canonical one.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + network);
        return network;
    }

    /**
     * ad must be non-null, because its network name is read first. Normalizing once up front gives
     * logAd and reportEvent the same network label. An exception from normalizeNetwork or logAd
     * propagates to the caller and skips every later step.
     */
    public static void trackAd(String event, String provider, MaxAd ad) {
        String normalized = normalizeNetwork(ad.getNetworkName());
        // Sends both the caller's provider and the normalized network. The ad unit id fills two
        // argument slots, and revenue is passed as the ad reports it.
        AnalyticsFacade.logAd(StringDecoder.decode(new byte[]{}, ""),
                provider, ad.getAdUnitId(),
                StringDecoder.decode(new byte[]{}, ""), event,
                ad.getRevenue(), StringDecoder.decode(new byte[]{}, ""),
                ad.getAdUnitId(), normalized,
                ad.getNetworkPlacement());
        // Runs before the JSON step, so the Adjust and EventLogger reports go out even if building
        // the JSON later fails.
        reportEvent(provider, event, normalized);
        // Any exception from building or sending the JSON is swallowed here and never reaches the
        // caller; this includes a NullPointerException if the ad's format is null.
        try {
            // TextUtils.equals accepts nulls, so a null event is compared without throwing. Every
            // other event value skips the listener notification entirely.
            if (TextUtils.equals(event, StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject evtData = new JSONObject();
                evtData.put(StringDecoder.decode(new byte[]{}, ""), provider);
                evtData.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                evtData.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The JSON carries the raw network name from the ad, not the normalized label that
                // the other reports receive.
                evtData.put(StringDecoder.decode(new byte[]{}, ""), ad.getNetworkName());
                evtData.put(StringDecoder.decode(new byte[]{}, ""), ad.getFormat().getDisplayName());
                evtData.put(StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId());
                evtData.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                evtData.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The listener gets the serialized string, not the JSONObject.
                MediationManager.notifyListener(evtData.toString());
            }
        } catch (Exception ignore) {}

    }

    /**
     * Bridge for callers that hold the ad as Object. Anything that isn't a MaxAd throws
     * ClassCastException before any tracking happens. A null passes the cast and then fails inside
     * trackAd when the network name is read.
     */
    public static void trackAdObject(String event, String provider, Object adObj) {
        trackAd(event, provider, (MaxAd) adObj);
    }

    // ══════════ internal helpers ═══════════
    private static void reportEvent(String provider, String event, String normalized) {
        ignoreEvent(event, provider);

        // Joins provider and event with a fixed separator, so provider P and event E give P +
        // separator + E. The same event from two providers therefore yields two distinct keys.
        String key = provider + StringDecoder.decode(new byte[]{}, "") + event;
        // Each tracker call has its own try, so a failure in the Adjust mapping doesn't stop the
        // EventLogger call. Errors are only printed and don't propagate.
        try {
            AdjustTracker.trackMappedEventName(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // EventLogger receives the normalized network as a separate value next to the key,
            // together with the application context from AppGlobals.
            EventLogger.onEvent(AppGlobals.getContext(), key, normalized);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreEvent(String event, String provider) {
        // no-op
    }
}
