package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link ResourceTranscoder} that can convert {@link Drawable}s to {@code byte[]}s.
 *
 * <p> Depending on the type of {@link Drawable} provided, this transcoder will perform different
 * conversions. For {@link BitmapDrawable}s, it delegates to the supplied bitmap transcoder using
 * {@link BitmapDrawable#getBitmap()}. For {@link GifDrawable}s, it delegates to the supplied
 * gif transcoder directly. All other {@link Drawable}s will return {@code null}.</p>
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
          bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      return null;
    }
  }

  // Guarded by a check on the Drawable instance type.
  @SuppressWarnings({"unchecked", "rawtypes"})
  @NonNull
  private static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> castToGif(
      @NonNull Resource<Drawable> toTranscode) {
    return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource) toTranscode;
  }
}
