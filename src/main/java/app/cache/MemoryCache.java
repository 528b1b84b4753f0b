package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {

    long getCurrentSize();

    long getMaxSize();

    void setSizeMultiplier(float bannerAdContent);

    @Nullable
    Resource<?> remove(@NonNull com.bumptech.glide.load.Key adRequest);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener adFormat);

    @Nullable
    Resource<?> put(@NonNull com.bumptech.glide.load.Key adRequest, @Nullable Resource<?> adFormat);

    void trimMemory(int level);

    void clearMemory();

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> adFormat);
    }
}
