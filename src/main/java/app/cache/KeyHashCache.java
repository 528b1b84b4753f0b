package app.cache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.security.MessageDigest;

import pooling.ListPools;
import pooling.ReleaseGuard;

public class KeyHashCache {
    private final com.appsflyer.glide.util.a_2<com.appsflyer.glide.load.m_2, String> keyCache;
    private final Pools.Pool<DigestHolder> digestPool;

    public KeyHashCache() {
        keyCache = new com.appsflyer.glide.util.a_2<>(1000L);
        digestPool = ListPools.createPool(
                10,
                new AdManager(this));
    }

    private String calculateDigest(com.appsflyer.glide.load.m_2 adRequest) {
        DigestHolder acquire = digestPool.acquire();
        com.appsflyer.glide.util.k_2.checkNotNull(acquire);
        DigestHolder adFormat = acquire;
        try {
            adRequest.a(adFormat.digest);
            return com.appsflyer.glide.util.q_2.C(adFormat.digest.digest());
        } finally {
            digestPool.release(adFormat);
        }
    }

    public String getHashKey(com.appsflyer.glide.load.m_2 adRequest) {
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
