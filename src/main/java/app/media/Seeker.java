package app.media;

import com.google.android.exoplayer2.extractor.SeekMap;

/** A seek map that also maps a byte position back to its time, and knows where the audio data ends. */
interface Seeker extends SeekMap {
    /** The time in microseconds of the frame at the given byte position. */
    long getTimeUs(long position);

    /** The byte position where the audio data ends, or C.POSITION_UNSET (-1) if it is unknown. */
    long getDataEndPosition();
}
