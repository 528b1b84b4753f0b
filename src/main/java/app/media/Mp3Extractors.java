package app.media;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

/** The extractor that DeviceExtractorsFactory hands out: an MP3 extractor, whose constant-bitrate seeking BitrateSeekMap does. */
final class Mp3Extractors {
    static Extractor[] createExtractors() {
        return new Extractor[] {new Mp3Extractor()};
    }
}
