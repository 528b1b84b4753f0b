package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
  /**
   * Transcodes the given resource, returning the transcoded resource or null.
   *
   * @param toTranscode The resource to transcode.
   * @param options The options to apply to the transcode operation.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
