package app.cache;

import android.content.Context;

import strings.StringDecoder;

public final class InternalCacheFactory extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {

    public InternalCacheFactory(Context context) {
        this(context, StringDecoder.decode(new byte[]{}, ""), 262144000L);
    }

    public InternalCacheFactory(Context context,
                                long nativeAdContent) {
        this(context, StringDecoder.decode(new byte[]{}, ""), nativeAdContent);
    }

    public InternalCacheFactory(Context context, String factory,
                                long nativeAdContent) {
        super(new InternalCacheDirectory(context, factory), nativeAdContent);
    }
}
