/*
 * Wraps a non-null VideoRenderer.Callbacks and forwards frames to it until dispose sets a flag.
 * After that, frames are handed back with renderFrameDone instead of being drawn.
 */
package com.vallenix.engine.render;

import org.webrtc.VideoRenderer;

/**
 * The Java end of one video track: the frames that the native engine decodes for the track are
 * handed to the callbacks (a render view or a filter) through {@link #renderFrame}.
 */
public class VideoRenderTrack implements VideoRenderer.Callbacks {

    private final VideoRenderer.Callbacks callbacks;
    /**
     * volatile so that a dispose on one thread is seen by the next renderFrame call on another.
     */
    private volatile boolean disposed;

    public VideoRenderTrack(VideoRenderer.Callbacks callbacks) {
        if (callbacks == null) {
            throw new IllegalArgumentException("callbacks must not be null");
        }
        this.callbacks = callbacks;
    }

    public VideoRenderer.Callbacks getCallbacks() {
        return callbacks;
    }

    /** Called by the native engine for each frame; after dispose the frame is handed back undrawn. */
    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (disposed) {
            // A frame that is neither drawn nor passed to renderFrameDone is never released, so
            // the disposed path must still call it.
            VideoRenderer.renderFrameDone(frame);
            return;
        }
        callbacks.renderFrame(frame);
    }

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
