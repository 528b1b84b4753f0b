/*
 * Builds a Glide disk LRU cache whose location InternalCacheDirectory chooses, preferring internal
 * storage; the shorter constructors supply a fixed directory name and, in the one-argument form,
 * Glide's default size.
 */
package app.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;

import strings.StringDecoder;

public final class InternalCacheFactory extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {

    public InternalCacheFactory(Context context) {
        this(context, StringDecoder.decode(new byte[]{}, ""), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }

    public InternalCacheFactory(Context context,
                                long diskCacheSize) {
        this(context, StringDecoder.decode(new byte[]{}, ""), diskCacheSize);
    }

    public InternalCacheFactory(Context context, String diskCacheName,
                                long diskCacheSize) {
        super(new InternalCacheDirectory(context, diskCacheName), diskCacheSize);
    }
}
