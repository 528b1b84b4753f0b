/*
 * Checks that an exception added to a cause through SuppressingStrategy is listed back by
 * getSuppressed for that cause.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class SuppressingStrategyJobsTest {
    @Test
    public void addedExceptionsAreListedAsSuppressed() {
        SuppressingStrategy strategy = new SuppressingStrategy();
        Throwable cause = new Exception();
        Throwable closeFailure = new IllegalStateException();
        // The first argument is the cause and the second the exception recorded as suppressed on
        // it.
        strategy.addSuppressed(cause, closeFailure);
        assertEquals(List.of(closeFailure), strategy.getSuppressed(cause));
    }
}
