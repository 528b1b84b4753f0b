package clock;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemClockJobsTest {
    @Test
    public void readsTheWallClock() {
        long before = System.currentTimeMillis();
        long now = SystemClock.getInstance().currentTimeMillis();
        assertTrue(before <= now && now <= System.currentTimeMillis());
    }
}
