/*
 * Identity transcoder: transcode returns the input resource unchanged, and get hands out one
 * shared instance for every type.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z,Z> {
  private static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<Object>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // The unchecked cast holds because the instance never reads or creates values of Z.
    return (UnitTranscoder<Z>) IDENTITY;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(
      @NonNull Resource<Z> toTranscode,
      @NonNull Options options) {
    return toTranscode;
  }
}
