package ads.mediation;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.independent.AppGlobals;

import analytics2.AnalyticsFacade;
import common.PrefsHelper;
import me.StringDecoder;

/**
 * Adjust's attribution callback, set by AdjustTracker.init: stores the attributed network as the referrer that
 * AdjustTracker.getStoredReferrer reads, sets it as the analytics user property, and hands the attribution on to
 * the listener given to AdjustTracker.setOnAttributionChangedListener.
 */
class AttributionListener implements OnAttributionChangedListener {
    private static final String TAG = StringDecoder.decode(new byte[] {}, "");

    final long startTimeMs;

    AttributionListener(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + (System.currentTimeMillis() - startTimeMs));
        if (attribution != null && !TextUtils.isEmpty(attribution.network)) {
            PrefsHelper.putString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), attribution.network);
            AnalyticsFacade.setProperty(StringDecoder.decode(new byte[] {}, ""), attribution.network, true);
        }
        if (AdjustTracker.onAttributionChangedListener != null) {
            AdjustTracker.onAttributionChangedListener.onAttributionChanged(attribution);
        }
    }
}
