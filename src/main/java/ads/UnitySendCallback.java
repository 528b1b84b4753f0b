/*
 * Turns RewardListener outcomes into JSON strings, logs each one at verbose level through DebugLog
 * and sends it to Unity through the bridge's UnitySendMessage. Success and error build objects
 * from three decoded keys: a boolean flag, the ad unit id and the item id. On error the item id is
 * an empty string and the error message is not included. onResult skips the building step and
 * sends the given object as it is.
 */
package ads;

import org.json.JSONObject;

import codec.StringDecoder;
import app.support.DebugLog;
import extra.RewardListener;

class UnitySendCallback implements RewardListener {

    UnitySendCallback(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onSuccess(String adUnitId, String itemId) {
        // Any exception from building, logging or sending is swallowed, so Unity receives nothing
        // for this event and the caller sees a normal return.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adUnitId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), itemId);
            String jsonString = jsonObject.toString();
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + jsonString);
            adsBridge.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), jsonString);
        }
        catch (Exception ignored) {
            // Ignore exception
        }
    }

    @Override
    public void onError(String adUnitId, String errorMsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), false);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adUnitId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), "");
            String jsonString = jsonObject.toString();
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + jsonString);
            adsBridge.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), jsonString);
        }
        catch (Exception ignored) {
            // Ignore exception
        }
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        String jsonString = jsonObject.toString();
        DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + jsonString);
        adsBridge.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), jsonString);
    }
}
