/*
 * An event named effective whose time is the wall-clock milliseconds taken when the object is
 * created, not when it is serialised, so a delay before sending does not shift the reported time.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectiveEvent implements EventCallback {
    final long time = System.currentTimeMillis();

    public EffectiveEvent() {
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", "effective");
            json.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
