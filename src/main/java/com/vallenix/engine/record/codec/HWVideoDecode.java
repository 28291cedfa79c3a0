/*
 * Passes the video decoder's format changes and output buffers to mMediaDataCallBack under the
 * video track type, returning 0 for both while no callback is attached.
 */
package com.vallenix.engine.record.codec;

import java.nio.ByteBuffer;

/**
 * Hardware (MediaCodec) video decoder: output formats and decoded buffers go to the callback as
 * the video track. When it decodes to a surface, the pictures go to that surface and the callback
 * gets each buffer's timing.
 */
public class HWVideoDecode extends BaseAvCodec {

    @Override
    protected int processMediaFormatChange(AVMediaFormat mediaFormat) {
        if (mMediaDataCallBack != null) {
            mMediaDataCallBack.onMediaFormatChange(mediaFormat, IMediaDataCallBack.IMediaDataCallBackTrackTypeVideo);
        }
        return 0;
    }

    @Override
    protected int processOutBuffer(ByteBuffer buffer, AVCodecBufferInfo bufferInfo) {
        // Without a callback the buffer is dropped and 0 reported, the same result a format change
        // gives.
        if (mMediaDataCallBack == null) {
            return 0;
        }
        // Decode time is copied from presentation time before the callback runs, and whatever the
        // callback returns is passed back as this method's result.
        bufferInfo.decodeTimeUs = bufferInfo.presentationTimeUs;
        return mMediaDataCallBack.onMediaData(buffer, bufferInfo, false, IMediaDataCallBack.IMediaDataCallBackTrackTypeVideo);
    }
}
