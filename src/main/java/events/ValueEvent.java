/*
 * Base of UserValueEvent: serialises an event name and a string value under event and value. The
 * value is put as a string, so JSON text passed here stays a quoted string rather than becoming a
 * nested object.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueEvent implements EventCallback {
    final String event;
    final String value;

    public ValueEvent(String event, String value) {
        this.event = event;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
