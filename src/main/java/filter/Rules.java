package filter;

import android.text.TextUtils;

import java.util.Map;

/**
 * The rules an event must pass before the analytics pipeline queues it: a named event whose name and payload
 * stay within the sizes the uploader sends in one batch entry.
 */
public class Rules {
    static final int MAX_NAME_LENGTH = 128;
    static final int MAX_VALUE_LENGTH = 8 * 1024;
    static final int MAX_MAP_ENTRIES = 64;

    private static final Rules instance = new Rules();

    public static Rules getInstance() {
        return instance;
    }

    private boolean acceptsName(String event) {
        return !TextUtils.isEmpty(event) && event.length() <= MAX_NAME_LENGTH;
    }

    public boolean acceptsValue(String event, String json) {
        return acceptsName(event) && (json == null || json.length() <= MAX_VALUE_LENGTH);
    }

    public boolean acceptsMap(String event, Map<String, Object> map) {
        return acceptsName(event) && (map == null || map.size() <= MAX_MAP_ENTRIES);
    }
}
