/*
 * Receives codec output, format changes and data buffers, each tagged with a track type constant:
 * 1 for audio, 2 for video.
 */
package com.vallenix.engine.record.codec;

import java.nio.ByteBuffer;

public interface IMediaDataCallBack {

    int IMediaDataCallBackTrackTypeAudio = 1;
    int IMediaDataCallBackTrackTypeVideo = 2;

    /**
     * 多媒体格式回调
     */
    void onMediaFormatChange(AVMediaFormat mAVMediaFormat, int trackType);

    /**
     * 多媒体数据回调
     */
    int onMediaData(ByteBuffer buffer, AVCodecBufferInfo avCodecBufferInfo, boolean isCodeConfig, int trackType);
}
