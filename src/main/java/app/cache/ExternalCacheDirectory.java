/*
 * Gives Glide's disk cache a directory under the app's external cache dir, with cacheName as a
 * subdirectory when it is non-null, or null when external storage is unavailable.
 */
package app.cache;

import android.content.Context;

import java.io.File;

class ExternalCacheDirectory implements com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter {
    final Context context;
    final String cacheName;

    ExternalCacheDirectory(Context context, String cacheName) {
        this.context = context;
        this.cacheName = cacheName;
    }

    @Override
    public File getCacheDirectory() {
        File cacheDirectory = context.getExternalCacheDir();

        if (cacheDirectory == null) {
            return null;
        }

        if (cacheName != null) {
            return new File(cacheDirectory, cacheName);
        }

        return cacheDirectory;
    }
}
