package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class TranscoderRegistry {
  private final List<Entry<?, ?>> transcoders = new ArrayList<>();

  /**
   * Registers the given {@link ResourceTranscoder} to convert resources of type {@code <Z>} to
   * the given type {@code <R>}.
   *
   * @param decodedClass Class of the decoded resource (type {@code <Z>}).
   * @param transcodedClass Class of the transcoded resource (type {@code <R>}).
   * @param transcoder The {@link ResourceTranscoder}.
   * @param <Z> The type of the decoded resource.
   * @param <R> The type of the transcoded resource.
   */
  public synchronized <Z, R> void register(
      @NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    transcoders.add(new Entry<>(decodedClass, transcodedClass, transcoder));
  }

  /**
   * Returns the unique {@link ResourceTranscoder} responsible for converting
   * a resource of type {@code <Z>} to the given type {@code <R>} if it can be
   * found or {@link UnitTranscoder} if no conversion is necessary or throws
   * an {@link IllegalArgumentException} if no such type can be found.
   *
   * @param decodedClass Class of the decoded resource (type {@code <Z>}).
   * @param transcodedClass Class of the transcoded resource (type {@code <R>}).
   * @param <Z> The type of the decoded resource.
   * @param <R> The type of the transcoded resource.
   */
  @SuppressWarnings({"unchecked", "unused"})
  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> get(
      @NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
    }
    for (Entry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + decodedClass
        + StringDecoder.decode(new byte[]{}, "") + transcodedClass);
  }

  /**
   * Returns a unique list of all classes that may result from the transcode step.
   *
   * @param decodedClass Class of the decoded resource (type {@code <Z>}).
   * @param transcodedClass Class of the transcoded resource (type {@code <R>}).
   * @param <Z> The type of the decoded resource.
   * @param <R> The type of the transcoded resource.
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      transcodeClasses.add(transcodedClass);
      return transcodeClasses;
    }
    for (Entry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)
          && !transcodeClasses.contains(entry.transcodedClass)) {
        transcodeClasses.add((Class<R>) entry.transcodedClass);
      }
    }
    return transcodeClasses;
  }

  private static final class Entry<Z, R> {
    final Class<Z> dataClass;
    final Class<R> transcodedClass;
    final ResourceTranscoder<Z, R> transcoder;

    Entry(
        @NonNull Class<Z> dataClass,
        @NonNull Class<R> transcodedClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.transcodedClass = transcodedClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodedClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && transcodedClass.isAssignableFrom(this.transcodedClass);
    }
  }
}
