package extra;

import org.json.JSONObject;

/**
 * The results of ExtraAdsManager: a reward granted (ad unit, item), an error, or the whole result as JSON.
 * ads.UnitySendCallback, AdsBridge's default, sends each to the game.
 */
public interface RewardListener {
    void onSuccess(String adUnitId, String itemId);

    void onError(String adUnitId, String errorMsg);

    void onResult(JSONObject result);
}
