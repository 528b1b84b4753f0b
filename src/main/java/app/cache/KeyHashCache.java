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
        keyCache = new com.bumptech.glide.util.LruCache<>(1000L);
        digestPool = ListPools.createPool(
                10,
                new AdManager(this));
    }

    private String calculateDigest(com.bumptech.glide.load.Key adRequest) {
        DigestHolder acquire = digestPool.acquire();
        com.bumptech.glide.util.Preconditions.checkNotNull(acquire);
        DigestHolder adFormat = acquire;
        try {
            adRequest.updateDiskCacheKey(adFormat.digest);
            return com.bumptech.glide.util.Util.sha256BytesToHex(adFormat.digest.digest());
        } finally {
            digestPool.release(adFormat);
        }
    }

    public String getHashKey(com.bumptech.glide.load.Key adRequest) {
        String adType;
        synchronized (keyCache) {
            adType = keyCache.get(adRequest);
        }
        if (adType == null) {
            adType = calculateDigest(adRequest);
        }
        synchronized (keyCache) {
            keyCache.put(adRequest, adType);
        }
        return adType;
    }

    static final class DigestHolder implements ListPools.Poolable {
        private final ReleaseGuard stateVerifier = ReleaseGuard.create();
        final MessageDigest digest;

        DigestHolder(MessageDigest adFormat) {
            digest = adFormat;
        }

        @Override
        @NonNull
        public ReleaseGuard getGuard() {
            return stateVerifier;
        }
    }
}
