/*
 * Places a prebuilt JSONObject as it is, nested under data next to the event name; a null data
 * object leaves the data key out of the result.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEvent implements EventCallback {
    final String event;
    final JSONObject data;

    public JsonEvent(String event, JSONObject data) {
        this.event = event;
        this.data = data;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
