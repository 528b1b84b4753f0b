/*
 * Carries an event name and an invite string and serialises them under the keys event and invite;
 * a null invite leaves that key out, because JSONObject.put removes a key whose value is null.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteEvent implements EventCallback {
    final String event;
    final String invite;

    public InviteEvent(String event, String invite) {
        this.event = event;
        this.invite = invite;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("invite", invite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
