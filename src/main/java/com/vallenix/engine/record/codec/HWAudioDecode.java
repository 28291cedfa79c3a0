/*
 * Forwards the audio decoder's format changes and output buffers to mMediaDataCallBack, tagged as
 * the audio track, and does nothing while no callback is set.
 */
package com.vallenix.engine.record.codec;

import java.nio.ByteBuffer;

/**
 * Hardware (MediaCodec) audio decoder: output formats and decoded PCM buffers go to the callback
 * as the audio track.
 */
public class HWAudioDecode extends BaseAvCodec {

    @Override
    protected int processMediaFormatChange(AVMediaFormat mediaFormat) {
        if (mMediaDataCallBack != null) {
            mMediaDataCallBack.onMediaFormatChange(mediaFormat, IMediaDataCallBack.IMediaDataCallBackTrackTypeAudio);
        }
        return 0;
    }

    @Override
    protected int processOutBuffer(ByteBuffer buffer, AVCodecBufferInfo bufferInfo) {
        if (mMediaDataCallBack == null) {
            return 0;
        }
        // Decode time is set equal to presentation time before the callback sees the buffer, and
        // the callback's return value becomes this method's result.
        bufferInfo.decodeTimeUs = bufferInfo.presentationTimeUs;
        return mMediaDataCallBack.onMediaData(buffer, bufferInfo, false, IMediaDataCallBack.IMediaDataCallBackTrackTypeAudio);
    }
}
