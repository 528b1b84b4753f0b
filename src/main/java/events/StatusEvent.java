/*
 * Serialises an event name and a status string under the keys event and status; a JSONException is
 * printed, and the partly filled object is still returned.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusEvent implements EventCallback {
    final String event;
    final String status;

    public StatusEvent(String event, String status) {
        this.event = event;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
