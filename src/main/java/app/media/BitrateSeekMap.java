package app.media;

import extractor.BaseSeekMap;

import com.google.android.exoplayer2.audio.Q_2;

final class BitrateSeekMap extends BaseSeekMap implements Seeker {
    public BitrateSeekMap(long inputLength, long firstFramePosition, Q_2.a_2 header) {
        super(inputLength, firstFramePosition, header.bitrate, header.frameSize);
    }

    @Override
    public long getTimeUs(long position){
        return getTimeUsAtPosition(position);
    }

    @Override
    public long getDurationUs(){
        return -1L;
    }

}
