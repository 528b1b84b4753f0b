/*
 * Turns Glide keys into SHA-256 hex strings for use as disk cache names, remembering up to 1000
 * results in an LRU map and reusing MessageDigest holders from a pool of 10 rather than creating
 * one per hash.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.security.MessageDigest;

import pooling.ListPools;
import pooling.ReleaseGuard;

public class KeyHashCache {
    private final com.bumptech.glide.util.LruCache<com.bumptech.glide.load.Key, String> keyCache;
    private final Pools.Pool<DigestHolder> digestPool;

    public KeyHashCache() {
        // Glide's LruCache gives each entry size 1 by default, so this bounds the map at 1000
        // keys.
        keyCache = new com.bumptech.glide.util.LruCache<>(1000L);
        digestPool = ListPools.createPool(
                10,
                new DigestHolderFactory(this));
    }

    private String calculateDigest(com.bumptech.glide.load.Key key) {
        DigestHolder holder = digestPool.acquire();
        com.bumptech.glide.util.Preconditions.checkNotNull(holder);
        try {
            // digest() returns the hash and also resets the MessageDigest, so the holder goes back
            // to the pool clean.
            key.updateDiskCacheKey(holder.digest);
            return com.bumptech.glide.util.Util.sha256BytesToHex(holder.digest.digest());
        } finally {
            digestPool.release(holder);
        }
    }

    public String getHashKey(com.bumptech.glide.load.Key key) {
        String safeKey;
        // Hashing runs outside the lock, so two threads missing the same key may both compute it;
        // both get the same string, so the second put only overwrites an equal value.
        synchronized (keyCache) {
            safeKey = keyCache.get(key);
        }
        if (safeKey == null) {
            safeKey = calculateDigest(key);
        }
        synchronized (keyCache) {
            keyCache.put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Pooled wrapper around a MessageDigest, with the release guard the pool uses to track its
     * state.
     */
    static final class DigestHolder implements ListPools.Poolable {
        private final ReleaseGuard stateVerifier = ReleaseGuard.create();
        final MessageDigest digest;

        DigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        @NonNull
        public ReleaseGuard getGuard() {
            return stateVerifier;
        }
    }
}
