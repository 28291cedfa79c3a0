/*
 * Mutable holder for one audio block handed to IAudioTarget: payload, codec buffer info, format
 * fields (default 44100 Hz, 2-byte samples) and an end-of-stream flag.
 */
package com.vallenix.engine.record.audio;

import com.vallenix.engine.record.codec.AVCodecBufferInfo;

import java.nio.ByteBuffer;

public class AudioFrame {
    public boolean isRawData;
    public AVCodecBufferInfo info;
    public ByteBuffer buffer;
    public int channelCount;
    public int sampleRate = 44100;
    public int bytePerSample = 2;
    public boolean isEof = false;
    public int delayMs = 0;
}
