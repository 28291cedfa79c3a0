/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer;

/** Decoder counters; the stand-in decodes nothing, so they stay 0. */
public final class CodecCounters {
    public int codecInitCount;
    public int codecReleaseCount;
    public int inputBufferCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedOutputBufferCount;
    public int maxConsecutiveDroppedOutputBufferCount;

    public synchronized void ensureUpdated() {
    }
}
