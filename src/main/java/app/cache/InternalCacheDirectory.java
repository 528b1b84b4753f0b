package app.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

class InternalCacheDirectory implements com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter {
    final Context context;
    final String cacheName;

    InternalCacheDirectory(Context context, String adFormat) {
        this.context = context;
        cacheName = adFormat;
    }

    @Nullable
    private File getInternalCacheDir() {
        File cacheManager = context.getCacheDir();
        if (cacheManager == null) {
            return null;
        }
        if (cacheName != null) {
            return new File(cacheManager, cacheName);
        }
        return cacheManager;
    }

    @Override
    public File getCacheDirectory() {
        File cacheManager = getInternalCacheDir();
        if (cacheManager != null && cacheManager.exists()) {
            return cacheManager;
        }
        // Prefer an existing internal cache directory, otherwise use a writable external one.
        File adFormat = context.getExternalCacheDir();
        if (adFormat != null && adFormat.canWrite()) {
            if (cacheName != null) {
                return new File(adFormat, cacheName);
            }
            return adFormat;
        }
        return cacheManager;
    }
}
