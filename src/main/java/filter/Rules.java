package filter;

import java.util.Map;

/**
 * The rules an event must pass before the analytics pipeline queues it. Nothing in the program sets any rule,
 * so every event passes.
 */
public class Rules {
    private static final Rules instance = new Rules();

    public static Rules getInstance() {
        return instance;
    }

    public boolean acceptsValue(String event, String json) {
        return true;
    }

    public boolean acceptsMap(String event, Map<String, Object> map) {
        return true;
    }
}
