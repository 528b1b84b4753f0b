package events;

/**
 * A user value the analytics pipeline sends at once (AnalyticsFacade.logUserValue): the same payload as ValueEvent.
 */
public class UserValueEvent extends ValueEvent {
    public UserValueEvent(String event, String value) {
        super(event, value);
    }
}
