package ads.mediation;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.appsflyer.independent.AppGlobals;

import org.json.JSONObject;

import common.PrefsHelper;
import me.StringDecoder;

/**
 * The session callback that AdjustTracker.init registers on AnalyticsFacade: run, it stores the current Adjust
 * attribution as JSON under the key that AdjustTracker.getStoredAttribution reads.
 */
public class SessionCallback implements Runnable {
    @Override
    public void run() {
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution == null) {
            return;
        }
        JSONObject json = new JSONObject();
        PrefsHelper.putJsonString(json, StringDecoder.decode(new byte[] {}, ""), attribution.network);
        PrefsHelper.putJsonString(json, StringDecoder.decode(new byte[] {}, ""), attribution.campaign);
        PrefsHelper.putJsonString(json, StringDecoder.decode(new byte[] {}, ""), attribution.creative);
        PrefsHelper.putString(AppGlobals.getContext(), StringDecoder.decode(new byte[] {}, ""), json.toString());
    }
}
