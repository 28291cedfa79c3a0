/*
 * Native AAC audio encoder: every method except encode is a JNI call into the audio-aac-enc
 * library, and encode wraps encodeBuffer so the output buffer is left ready for reading.
 */
package com.vallenix.tutor.speaking;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AACEncoder implements AudioEncoder {
    static {
        try {
            // A load failure is only logged, so the native methods will fail when they are first
            // called.
            System.loadLibrary("audio-aac-enc");
        } catch (Throwable e) {
            Log.e("AACEncoder", "loadLibrary fail");
        }
    }

    @Override
    public native boolean init(int sampleRateInHz, int channel, int bitrateInKbps, int bitsPerSample);

    @Override
    public native int getInputBufferSize();

    @Override
    public native int getMaxOutputBufferSize();

    @Override
    public void encode(ByteBuffer src, ByteBuffer dst) {
        ((Buffer) dst).clear();
        // src.limit() is passed as the input size, so src's position is ignored; the returned
        // count becomes dst's limit. For example, 371 encoded bytes leave dst at position 0 with
        // limit 371.
        int encodedSize = encodeBuffer(src, src.limit(), dst, dst.capacity());
        ((Buffer) dst).position(0);
        ((Buffer) dst).limit(encodedSize);
    }

    @Override
    public native void release();

    public native int encodeBuffer(
            ByteBuffer src, int srcSize, ByteBuffer dst, int dstSize);
}
