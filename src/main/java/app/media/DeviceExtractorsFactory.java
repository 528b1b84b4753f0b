/*
 * Supplies ExoPlayer with the extractors built by Mp3Extractors through a single shared INSTANCE,
 * which the private constructor keeps the only one.
 */
package app.media;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class DeviceExtractorsFactory implements ExtractorsFactory {
    public static final DeviceExtractorsFactory INSTANCE = new DeviceExtractorsFactory();
    private DeviceExtractorsFactory() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String,List<String>> map) {
        // The URI and response headers go to the interface's default, which falls back to the
        // no-argument method.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
