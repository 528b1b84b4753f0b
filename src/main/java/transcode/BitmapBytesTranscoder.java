/*
 * Compresses a Glide Bitmap resource into a byte array with a fixed format and quality, which are
 * JPEG and 100 by default.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat compressFormat;
  private final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(
      @NonNull Bitmap.CompressFormat format,
      int quality) {
    compressFormat = format;
    this.quality = quality;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Bitmap> toTranscode,
      @NonNull Options options) {
    Bitmap bitmap = toTranscode.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // quality goes to Bitmap.compress, which expects 0 to 100 and ignores it for lossless formats
    // such as PNG.
    bitmap.compress(compressFormat, quality, os);
    // The input resource is recycled right after compression, so callers must not use its bitmap
    // afterwards.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
