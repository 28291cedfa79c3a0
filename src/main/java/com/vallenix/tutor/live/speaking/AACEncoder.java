/*
 * Wraps a native AAC encoding library behind AudioEncoder. The library is loaded once when the
 * class initialises, and encode passes the source buffer and the destination's whole capacity to
 * native code. It then frames the destination so that exactly the encoded bytes can be read.
 */
package com.vallenix.tutor.live.speaking;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * @see AudioEncoder
 * */
public class AACEncoder implements AudioEncoder {
    static {
        try {
            System.loadLibrary("audio-aac-enc");
        } catch (Throwable t) {
            // A load failure is only logged, so the class still initialises; the failure surfaces
            // later, when a native method is first called.
            Log.e("AACEncoder", "loadLibrary fail");
        }
    }

    @Override
    public native boolean init(int sampleRate, int channels, int accProfile, int accLevel);

    @Override
    public native int getInputBufferSize();

    @Override
    public native int getMaxOutputBufferSize();

    @Override
    public native void release();

    @Override
    public final void encode(ByteBuffer src, ByteBuffer dest) {
        ((Buffer) dest).clear();
        // Native code is given src.limit() as the input size and dest.capacity() as the room it
        // may fill; its return value is the number of encoded bytes.
        int bytes = encodeBuffer(src, src.limit(), dest, dest.capacity());
        // expose the encoded bytes for reading
        ((Buffer) dest).position(0);
        ((Buffer) dest).limit(bytes);
    }

    public native int encodeBuffer(ByteBuffer src, int size, ByteBuffer dest, int destSize);
}
