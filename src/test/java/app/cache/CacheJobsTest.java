/*
 * Checks the disk-cache factories and KeyHashCache. Each factory's build result is used to write
 * three bytes through a writer callback and read them back. KeyHashCache must give the SHA-256 hex
 * of a key and keep computed hashes for the thousand most recently used keys, which CountingKey
 * makes visible by counting how often it is digested.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {
    /** A cache key that counts how often it is digested. */
    static final class CountingKey implements Key {
        final String name;
        /**
         * A count above one means the cache computed the hash again instead of reusing it.
         */
        int digests;

        CountingKey(String name) {
            this.name = name;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) {
            digests++;
            // CHARSET is the constant inherited from Glide's Key interface.
            digest.update(name.getBytes(CHARSET));
        }

        /**
         * Equality and hash by name let the cache match keys by name, as any cache lookup on keys
         * needs.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof CountingKey && ((CountingKey) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * Returns the cached file so a caller can check where the factory put it.
     */
    private static File store(DiskCache cache, Key key, byte[] data) throws Exception {
        cache.put(key, file -> {
            try {
                Files.write(file.toPath(), data);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        File file = cache.get(key);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        return file;
    }

    @Test
    public void cacheFactoriesBuildWorkingDiskCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] data = {1, 2, 3};
        store(new InternalCacheFactory(context, "imgs", 1 << 20).build(), new CountingKey("a"), data);
        File external = store(new ExternalCacheFactory(context, "ext", 1 << 20).build(), new CountingKey("b"), data);
        // The external factory stores under a folder with the given name inside the external cache
        // directory.
        assertTrue(external.getPath().startsWith(new File(context.getExternalCacheDir(), "ext").getPath()));
    }

    @Test
    public void hashKeyIsTheSha256HexOfTheKey() throws Exception {
        CountingKey key = new CountingKey("a");
        byte[] sha = MessageDigest.getInstance("SHA-256").digest("a".getBytes(Key.CHARSET));
        // The format pads with zeros to 64 digits, since the BigInteger drops leading zero bytes.
        assertEquals(String.format("%064x", new BigInteger(1, sha)), new KeyHashCache().getHashKey(key));
    }

    @Test
    public void hashKeysAreRememberedForTheThousandMostRecentlyUsedKeys() {
        KeyHashCache cache = new KeyHashCache();
        CountingKey first = new CountingKey("first");
        CountingKey[] others = new CountingKey[1000];
        // Trace: first plus k0 to k998 fill 1000 entries; using first again makes k0 the oldest;
        // k999 is the 1001st and evicts k0; first is still held, so it is digested once, and k0 is
        // digested again.
        cache.getHashKey(first);
        for (int i = 0; i < 999; i++) {
            cache.getHashKey(others[i] = new CountingKey("k" + i));
        }
        cache.getHashKey(first);
        cache.getHashKey(others[999] = new CountingKey("k999"));
        cache.getHashKey(first);
        cache.getHashKey(others[0]);
        assertEquals(1, first.digests);
        assertEquals(2, others[0].digests);
    }
}
