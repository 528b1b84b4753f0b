package events;

import org.json.JSONObject;

/**
 * An event of the analytics pipeline: it gives its payload as JSON when the uploader sends it.
 */
public interface EventCallback {
    JSONObject toJSONObject();
}
