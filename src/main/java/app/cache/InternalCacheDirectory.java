/*
 * Picks the disk directory for Glide's cache: the internal cache dir (or its cacheName
 * subdirectory) if that already exists, else a writable external cache dir with the same
 * subdirectory, else the internal path anyway.
 */
package app.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

class InternalCacheDirectory implements com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter {
    final Context context;
    final String cacheName;

    InternalCacheDirectory(Context context, String cacheName) {
        this.context = context;
        this.cacheName = cacheName;
    }

    @Nullable
    private File getInternalCacheDir() {
        File cacheDirectory = context.getCacheDir();
        if (cacheDirectory == null) {
            return null;
        }
        if (cacheName != null) {
            return new File(cacheDirectory, cacheName);
        }
        return cacheDirectory;
    }

    @Override
    public File getCacheDirectory() {
        // Because this requires the directory to exist already, a not-yet-created internal
        // subdirectory loses to a writable external one.
        File cacheDirectory = getInternalCacheDir();
        if (cacheDirectory != null && cacheDirectory.exists()) {
            return cacheDirectory;
        }
        // Prefer an existing internal cache directory, otherwise use a writable external one.
        File externalCacheDirectory = context.getExternalCacheDir();
        if (externalCacheDirectory != null && externalCacheDirectory.canWrite()) {
            if (cacheName != null) {
                return new File(externalCacheDirectory, cacheName);
            }
            return externalCacheDirectory;
        }
        // The internal path is returned even though it does not exist yet, or null if the internal
        // cache dir is unavailable.
        return cacheDirectory;
    }
}
