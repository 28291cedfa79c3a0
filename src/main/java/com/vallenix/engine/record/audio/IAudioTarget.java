package com.vallenix.engine.record.audio;

/**
 * Receives audio frames from a producer; a frame with isEof set marks the end of the stream.
 */
public interface IAudioTarget {
    /**
     * New Audio Data Ready
     *
     * @param frame frame data
     */
    void newAudioDataReady(AudioFrame frame);
}
