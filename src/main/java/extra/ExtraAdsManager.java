package extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Holds the listener that hears the results of the extra reward flow, which come back to the activity as an
 * activity result (AdsBridge.onActivityResult): a result that names its ad unit is kept as JSON and handed to the
 * listener, a granted one (RESULT_OK) as a success with its ad unit and item, any other as an error. isReady tells
 * whether a result was granted; refresh hands the kept result to the listener again.
 */
public class ExtraAdsManager {
    static final String EXTRA_AD_UNIT_ID = "adUnitId";
    static final String EXTRA_ITEM_ID = "itemId";

    private static final ExtraAdsManager INSTANCE = new ExtraAdsManager();

    private RewardListener listener;
    private JSONObject lastResult;
    private boolean ready = false;

    private ExtraAdsManager() {
    }

    public static ExtraAdsManager getInstance() {
        return INSTANCE;
    }

    public void setRewardListener(RewardListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void refresh() {
        if (listener != null && lastResult != null) {
            listener.onResult(lastResult);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null || !data.getExtras().containsKey(EXTRA_AD_UNIT_ID)) {
            return;
        }
        Bundle extras = data.getExtras();
        JSONObject result = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                result.put(key, JSONObject.wrap(extras.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastResult = result;
        ready = resultCode == Activity.RESULT_OK;
        if (listener == null) {
            return;
        }
        String adUnitId = extras.getString(EXTRA_AD_UNIT_ID, "");
        if (ready) {
            listener.onSuccess(adUnitId, extras.getString(EXTRA_ITEM_ID, ""));
        } else {
            listener.onError(adUnitId, String.valueOf(resultCode));
        }
        listener.onResult(result);
    }
}
