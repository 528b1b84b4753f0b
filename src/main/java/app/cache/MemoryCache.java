/*
 * Describes a size-bounded memory cache of Glide resources by key, with current and maximum size,
 * a size multiplier, trimming by memory level, clearing, and a listener told about each removed
 * resource.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {

    long getCurrentSize();

    long getMaxSize();

    void setSizeMultiplier(float multiplier);

    @Nullable
    Resource<?> remove(@NonNull com.bumptech.glide.load.Key key);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    @Nullable
    Resource<?> put(@NonNull com.bumptech.glide.load.Key key, @Nullable Resource<?> resource);

    void trimMemory(int level);

    void clearMemory();

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> removed);
    }
}
