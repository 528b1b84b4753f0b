/*
 * Builds a Glide disk LRU cache rooted in the external cache directory through
 * ExternalCacheDirectory; the shorter constructors supply a fixed directory name and, in the
 * one-argument form, Glide's default cache size.
 */
package app.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;

import strings.StringDecoder;

/** A disk cache factory that will cache objects in the external cache directory. */
@Deprecated
public final class ExternalCacheFactory extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {

    public ExternalCacheFactory(Context context) {
        this(context, StringDecoder.decode(new byte[]{}, ""), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }

    public ExternalCacheFactory(Context context, int diskCacheSize) {
        this(context, StringDecoder.decode(new byte[]{}, ""), diskCacheSize);
    }

    public ExternalCacheFactory(
            Context context,
            String diskCacheName,
            int diskCacheSize) {
        // The directory is resolved by Glide when the cache is built, not here.
        super(new ExternalCacheDirectory(context, diskCacheName), diskCacheSize);
    }
}
