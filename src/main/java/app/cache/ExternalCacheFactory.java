package app.cache;

import android.content.Context;

import strings.StringDecoder;

/** A disk cache factory that will cache objects in the external cache directory. */
@Deprecated
public final class ExternalCacheFactory extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {

    public ExternalCacheFactory(Context context) {
        this(context, StringDecoder.decode(new byte[]{}, ""), 262144000);
    }

    public ExternalCacheFactory(Context context, int nativeAdContent) {
        this(context, StringDecoder.decode(new byte[]{}, ""), nativeAdContent);
    }

    public ExternalCacheFactory(
            Context context,
            String factory,
            int nativeAdContent) {
        super(new ExternalCacheDirectory(context, factory), nativeAdContent);
    }
}
