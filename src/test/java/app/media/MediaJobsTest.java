package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /** MPEG-1 layer III, 128 kbit/s, 44.1 kHz, no padding: 417-byte frames. */
    private static final int FRAME_HEADER = 0xFFFB9064;

    private static MpegAudioUtil.Header header() {
        MpegAudioUtil.Header header = new MpegAudioUtil.Header();
        assertTrue(header.setForHeaderData(FRAME_HEADER));
        return header;
    }

    @Test
    public void bitrateSeekMapTimesAConstantBitrateStream() {
        MpegAudioUtil.Header header = header();
        BitrateSeekMap seeker = new BitrateSeekMap(1000 + 417 * 100, 1000, header);
        assertEquals(417L * 100 * 8 * C.MICROS_PER_SECOND / 128000, seeker.getDurationUs());
        assertEquals(C.MICROS_PER_SECOND, seeker.getTimeUs(1000 + 16000));
        assertEquals(C.POSITION_UNSET, seeker.getDataEndPosition());
        assertTrue(seeker.isSeekable());
    }

    @Test
    public void factoryHandsOutAnExtractorThatRecognisesMp3() throws Exception {
        Extractor[] extractors = DeviceExtractorsFactory.INSTANCE.createExtractors(Uri.parse("file:///a.mp3"), Collections.emptyMap());
        assertEquals(1, extractors.length);
        assertTrue(extractors[0] instanceof Mp3Extractor);

        byte[] stream = new byte[417 * 6];
        for (int f = 0; f < 6; f++) {
            for (int i = 0; i < 4; i++) {
                stream[f * 417 + i] = (byte) (FRAME_HEADER >>> (24 - 8 * i));
            }
        }
        ByteArrayInputStream in = new ByteArrayInputStream(stream);
        assertTrue(extractors[0].sniff(new DefaultExtractorInput((buffer, offset, length) -> {
            int read = in.read(buffer, offset, length);
            return read < 0 ? C.RESULT_END_OF_INPUT : read;
        }, 0, stream.length)));
    }
}
