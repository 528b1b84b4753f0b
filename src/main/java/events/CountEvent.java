/*
 * Pairs an event name with an integer count and renders them under the keys event and count; a
 * null name leaves the event key out, because put removes a key whose value is null.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class CountEvent implements EventCallback {
    final String event;
    final int count;

    public CountEvent(String event, int count) {
        this.event = event;
        this.count = count;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
