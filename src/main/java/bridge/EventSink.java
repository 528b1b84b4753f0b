/*
 * Extends Callback with a plain message hook and a named event hook that carries two payloads.
 */
package bridge;

import app.core.Callback;
import app.core.DebugBackend;

public interface EventSink extends Callback {
    void onMessage(String message);

    void onEvent(String eventName, DebugBackend.Payload action, DebugBackend.Payload data);
}
