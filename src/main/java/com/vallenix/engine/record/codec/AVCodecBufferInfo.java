/*
 * Holds one buffer's offset, size, timestamps and flags as plain public fields that callers fill
 * in and read in place, so one instance can be reused from buffer to buffer.
 */
package com.vallenix.engine.record.codec;

/**
 * Metadata of one encoded or decoded buffer, the engine's copy of MediaCodec.BufferInfo that the
 * codecs, muxers and mixers pass along: where the data starts and how long it is, its
 * presentation time in microseconds, and MediaCodec's buffer flags.
 */
public class AVCodecBufferInfo {

    public int offset;
    public int size;
    public long presentationTimeUs;
    /** Decode time of the sample, for muxers that store it (equal to the presentation time when there are no B-frames). */
    public long decodeTimeUs;
    public int flags;

    public AVCodecBufferInfo() {
    }

    /**
     * set leaves decodeTimeUs as it was, so a reused instance keeps the previous buffer's decode
     * time until a caller writes it; toString also leaves that field out.
     */
    public void set(int newOffset, int newSize, long newTimeUs, int newFlags) {
        offset = newOffset;
        size = newSize;
        presentationTimeUs = newTimeUs;
        flags = newFlags;
    }

    @Override
    public String toString() {
        return "AVCodecBufferInfo{offset=" + offset + ", size=" + size
                + ", presentationTimeUs=" + presentationTimeUs + ", flags=" + flags + '}';
    }
}
