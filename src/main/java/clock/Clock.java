package clock;

/** A source of the current time, in milliseconds since the epoch. */
public interface Clock {
    long currentTimeMillis();
}
