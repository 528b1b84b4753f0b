/*
 * Adapts ExoPlayer's constant-bitrate seek map to the Seeker interface, so byte positions and
 * times are derived from one MPEG audio header's bitrate and frame size.
 */
package app.media;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ConstantBitrateSeekMap;

import com.google.android.exoplayer2.audio.MpegAudioUtil;

final class BitrateSeekMap extends ConstantBitrateSeekMap implements Seeker {
    public BitrateSeekMap(long inputLength, long firstFramePosition, MpegAudioUtil.Header header) {
        super(inputLength, firstFramePosition, header.bitrate, header.frameSize);
    }

    @Override
    public long getTimeUs(long position){
        return getTimeUsAtPosition(position);
    }

    @Override
    public long getDataEndPosition(){
        // No end-of-data offset is derived here; C.POSITION_UNSET reports it as unknown.
        return C.POSITION_UNSET;
    }

}
