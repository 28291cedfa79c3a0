/*
 * Offers a MediaMuxer-style interface over a native MP4 writer. addTrack passes video or audio
 * settings to the writer and returns the track index that writeSampleData expects. start opens the
 * output file, and each sample is then copied out and written one by one. stop gathers codec data
 * from the latest formats into extra data for closeFile, and release frees the native writer.
 */
package com.vallenix.engine.record;

import android.util.Log;

import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.record.codec.AVMediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FFMediaMuxer {

    private static final String TAG = "FFMediaMuxer";

    /**
     * A single native writer receives all configuration, samples, metadata and the final close.
     */
    private MP4MuxerNative mMuxerNative;

    /**
     * The latest formats from addTrack or updateTrack, read again only in stop.
     */
    private AVMediaFormat mVideoCodecParamFormat;
    private AVMediaFormat mAudioCodecParamFormat;

    private String mOutPath;

    public FFMediaMuxer(String outPath, int format) {
        mOutPath = outPath;
        mMuxerNative = new MP4MuxerNative();
    }

    public int addTrack(AVMediaFormat format) {
        // A mime of exactly video/avc selects video and returns index 2; any other mime is treated
        // as audio and returns 1, and each call overwrites the stored format.
        if (format.getString("mime").equals("video/avc")) {
            mVideoCodecParamFormat = format;

            int width = format.getInteger("width");
            int height = format.getInteger("height");
            int rate = format.getInteger("bitrate");
            mMuxerNative.setVideoConfig(true, width, height, rate);
            return 2;
        } else {
            mAudioCodecParamFormat = format;

            int sampleRate = format.getInteger("sample-rate");
            int channelCount = format.getInteger("channel-count");
            int rate = format.getInteger("bitrate");
            mMuxerNative.setAudioConfig(true, sampleRate, channelCount, rate);
            return 1;
        }
    }

    /**
     * Replaces only the stored format read by stop; the native settings from addTrack are left
     * unchanged.
     */
    public void updateTrack(AVMediaFormat format) {
        if (format.getString("mime").equals("video/avc")) {
            mVideoCodecParamFormat = format;
        } else {
            mAudioCodecParamFormat = format;
        }
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, AVCodecBufferInfo info) {
        // Copies info.size bytes starting at info.offset into a new array; the Buffer cast calls
        // position on the base type rather than a ByteBuffer override.
        byte[] data = new byte[info.size];
        ((Buffer) buffer).position(info.offset);
        buffer.get(data);
        // Duration is fixed per track instead of derived from timestamps: 33333 for index 2, 23220
        // for any other index.
        long duration = trackIndex == 2 ? 33333 : 23220;
        // The lowest flag bit marks a key frame.
        boolean isKeyFrame = (info.flags & 1) != 0;
        mMuxerNative.writeSampleData(
                trackIndex,
                data,
                info.size,
                info.presentationTimeUs,
                info.decodeTimeUs,
                duration,
                isKeyFrame);
        Log.i(TAG, "writeSample: type-" + trackIndex + ", pts-" + info.presentationTimeUs);
    }

    public void start() {
        mMuxerNative.openFile(mOutPath);
    }

    public void stop() {
        byte[] videoExtraData = null;
        int videoExtraDataLen = 0;
        int width = 0, height = 0;
        if (mVideoCodecParamFormat != null) {
            // The video rotation is written as "rotate" metadata.
            if (mVideoCodecParamFormat.containsKey("rotation-degrees")) {
                mMuxerNative.setMetadata("rotate", String.valueOf(mVideoCodecParamFormat.getInteger("rotation-degrees")));
            }
            width = mVideoCodecParamFormat.getInteger("width");
            height = mVideoCodecParamFormat.getInteger("height");
            int csd0Len = 0;
            int csd1Len = 0;
            if (mVideoCodecParamFormat.containsKey("csd-0")) {
                csd0Len = mVideoCodecParamFormat.getByteBuffer("csd-0").limit();
            }
            if (mVideoCodecParamFormat.containsKey("csd-1")) {
                csd1Len = mVideoCodecParamFormat.getByteBuffer("csd-1").limit();
            }
            // Extra data is csd-0 followed by csd-1: limits of 20 and 8 give 28 bytes with csd-1
            // at offset 20; with neither present it stays null with length 0.
            videoExtraDataLen = csd0Len + csd1Len;
            videoExtraData = videoExtraDataLen > 0 ? new byte[videoExtraDataLen] : null;
            int currentLen = 0;
            if (mVideoCodecParamFormat.containsKey("csd-0")) {
                ByteBuffer buffer = mVideoCodecParamFormat.getByteBuffer("csd-0");
                currentLen = buffer.limit();
                // Each get reads from the buffer's current position and advances it.
                buffer.get(videoExtraData, 0, currentLen);
            }
            if (mVideoCodecParamFormat.containsKey("csd-1")) {
                ByteBuffer buffer = mVideoCodecParamFormat.getByteBuffer("csd-1");
                buffer.get(videoExtraData, currentLen, buffer.limit());
            }
        }

        byte[] audioExtraData = null;
        int audioExtraDataLen = 0;
        // Audio extra data uses csd-0 only; without a video format, width and height stay 0 and
        // the video extra data stays null.
        if (mAudioCodecParamFormat != null && mAudioCodecParamFormat.containsKey("csd-0")) {
            ByteBuffer buffer = mAudioCodecParamFormat.getByteBuffer("csd-0");
            audioExtraDataLen = buffer.limit();
            audioExtraData = new byte[audioExtraDataLen];
            buffer.get(audioExtraData, 0, audioExtraDataLen);
        }
        mMuxerNative.closeFile(width, height, videoExtraData, videoExtraDataLen, audioExtraData, audioExtraDataLen);
    }

    public void release() {
        mMuxerNative.release();
    }
}
