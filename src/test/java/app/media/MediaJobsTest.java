/*
 * Checks BitrateSeekMap on a constant-bitrate MP3 stream: from the frame header and the data start
 * and end it gives the duration and the time of a byte position.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.MpegAudioUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    @Test
    public void bitrateSeekMapTimesAConstantBitrateStream() {
        MpegAudioUtil.Header header = new MpegAudioUtil.Header();
        header.setForHeaderData(0xFFFB9064); // MPEG-1 layer III, 128 kbit/s, 44.1 kHz: 417-byte frames
        // The data is 100 frames of 417 bytes after a 1000-byte offset.
        BitrateSeekMap seeker = new BitrateSeekMap(1000 + 417 * 100, 1000, header);
        // 41700 bytes times 8 over 128000 bit/s gives 2.60625 s, that is 2606250 microseconds.
        assertEquals(417L * 100 * 8 * C.MICROS_PER_SECOND / 128000, seeker.getDurationUs());
        // At 128 kbit/s, 16000 bytes are one second of audio.
        assertEquals(C.MICROS_PER_SECOND, seeker.getTimeUs(1000 + 16000));
        assertEquals(C.POSITION_UNSET, seeker.getDataEndPosition());
    }
}
