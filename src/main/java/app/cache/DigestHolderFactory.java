package app.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pooling.ListPools;

/** Makes the pooled digests of a KeyHashCache: one SHA-256 MessageDigest per holder. */
final class DigestHolderFactory implements ListPools.Factory<KeyHashCache.DigestHolder> {
    DigestHolderFactory(KeyHashCache owner) {
    }

    @Override
    public KeyHashCache.DigestHolder create() {
        try {
            return new KeyHashCache.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
