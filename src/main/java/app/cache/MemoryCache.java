package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.glide.load.engine.z_2;

public interface MemoryCache {

    long getCurrentSize();

    long getMaxSize();

    void setSizeMultiplier(float bannerAdContent);

    @Nullable
    z_2<?> remove(@NonNull com.appsflyer.glide.load.m_2 adRequest);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener adFormat);

    @Nullable
    z_2<?> put(@NonNull com.appsflyer.glide.load.m_2 adRequest, @Nullable z_2<?> adFormat);

    void trimMemory(int level);

    void clearMemory();

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull z_2<?> adFormat);
    }
}
