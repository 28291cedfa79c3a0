/*
 * Contract for audio encoders: configure with init, feed buffers through encode using the reported
 * buffer sizes, then call release.
 */
package com.vallenix.tutor.speaking;

import java.nio.ByteBuffer;

public interface AudioEncoder {
    boolean init(int sampleRateInHz, int channel, int bitrateInKbps, int bitsPerSample);
    int getInputBufferSize();
    int getMaxOutputBufferSize();
    void encode(ByteBuffer src, ByteBuffer dst);
    void release();
}
