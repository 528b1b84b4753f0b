/*
 * Tests ListPools. Its default list pool hands back the same list, emptied, after release. A pool
 * of Poolable items marks each released item through its ReleaseGuard, rejects a second release
 * and clears the mark when the item is acquired again.
 */
package pooling;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolJobsTest {
    static final class Item implements ListPools.Poolable {
        final ReleaseGuard guard = ReleaseGuard.create();

        @Override
        public ReleaseGuard getGuard() {
            return guard;
        }
    }

    @Test
    public void listPoolHandsReleasedListsBackEmpty() {
        Pools.Pool<List<String>> pool = ListPools.createDefaultListPool();
        List<String> list = pool.acquire();
        list.add("x");
        assertTrue(pool.release(list));
        // The same list object comes back, with the "x" added before release gone.
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }

    @Test
    public void aReleasedItemIsGuardedAndCannotBeReleasedTwice() {
        Pools.Pool<Item> pool = ListPools.createPool(2, Item::new);
        Item item = pool.acquire();
        item.getGuard().checkNotReleased();
        pool.release(item);
        assertThrows(IllegalStateException.class, () -> item.getGuard().checkNotReleased());
        // Releasing the same item a second time throws instead of putting it into the pool twice.
        assertThrows(IllegalStateException.class, () -> pool.release(item));
        assertSame(item, pool.acquire());
        item.getGuard().checkNotReleased();
    }
}
