package app.cache;

import android.content.Context;

import java.io.File;

class ExternalCacheDirectory implements com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter {
    final Context context;
    final String cacheName;

    ExternalCacheDirectory(Context context, String adFormat) {
        this.context = context;
        cacheName = adFormat;
    }

    @Override
    public File getCacheDirectory() {
        File cacheManager = context.getExternalCacheDir();

        if (cacheManager == null) {
            return null;
        }

        if (cacheName != null) {
            return new File(cacheManager, cacheName);
        }

        return cacheManager;
    }
}
