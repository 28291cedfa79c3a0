/*
 * Pairs a Java VideoRenderTrack with a native handle created in the constructor. The handle is
 * guarded by the object's lock, so reading it and freeing it never interleave.
 */
package com.vallenix.engine.render;

/**
 * The native render sink of one video track, made in the engine library (engine_jni, loaded by
 * EngineSdk) around a {@link VideoRenderTrack}. Its handle is what the engines pass to their
 * native start-play, start-receive and start-capture calls; {@link #destroy()} frees it once.
 */
public class NativeRenderTrack {

    private final VideoRenderTrack videoRenderTrack;
    private long nativeRenderTrack;

    public NativeRenderTrack(VideoRenderTrack videoRenderTrack) {
        this.videoRenderTrack = videoRenderTrack;
        // The handle is made once here and never recreated, so an instance covers a single native
        // lifetime.
        this.nativeRenderTrack = nativeCreateRenderTrack(videoRenderTrack);
    }

    /** The native handle; 0 after {@link #destroy()}. */
    public synchronized long getNativeRenderTrack() {
        return nativeRenderTrack;
    }

    public VideoRenderTrack getVideoRenderTrack() {
        return videoRenderTrack;
    }

    /** Frees the native sink and stops the Java track; later calls do nothing. */
    public synchronized void destroy() {
        if (nativeRenderTrack == 0) {
            return;
        }
        // Freeing comes before the handle is zeroed and the Java track disposed, all under the
        // same lock as getNativeRenderTrack.
        nativeFreeRenderTrack(nativeRenderTrack);
        // Zeroing right after the free means a later getNativeRenderTrack returns 0 rather than
        // the freed value.
        nativeRenderTrack = 0;
        videoRenderTrack.dispose();
    }

    private static native long nativeCreateRenderTrack(VideoRenderTrack track);

    private static native void nativeFreeRenderTrack(long nativeRenderTrack);
}
