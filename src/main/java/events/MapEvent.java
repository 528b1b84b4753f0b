/*
 * Turns an event name and a map into event and data keys; a null map becomes an empty data object,
 * so data is always present, while a non-null map is copied into a new JSONObject that wraps
 * nested maps and collections.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MapEvent implements EventCallback {
    final String event;
    final Map<String, Object> map;

    public MapEvent(String event, Map<String, Object> map) {
        this.event = event;
        this.map = map;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("data", map == null ? new JSONObject() : new JSONObject(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
