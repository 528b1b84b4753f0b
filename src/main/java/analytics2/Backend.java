/*
 * Analytics backend contract: session and lifecycle hooks, event dispatch, flushing and an on/off
 * switch.
 */
package analytics2;

import events.EventCallback;

public interface Backend {
    void startSession();
    void reloadConfig();
    void onResume();
    void onPause();
    void dispatchEvent(String eventName, EventCallback callback, boolean needSend);
    void flush();
    void setActive(boolean enabled);
}
