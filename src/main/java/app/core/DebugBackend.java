package app.core;

/**
 * Holder of the callback types that app.core.Callback, NullCallback and bridge.EventSink pass around.
 */
public class DebugBackend {

    public static class Payload {
    }

    public static class Result {
    }

    public static class NetworkChecker {
    }

    public interface ResultListener {
        void onResult(String id, Result result);
    }
}
