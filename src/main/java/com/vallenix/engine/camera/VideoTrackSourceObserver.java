/*
 * Receives WebRTC capturer callbacks and passes each byte-buffer frame to a
 * NativeVideoTrackSource, with the rotation given as the facing argument; the other callbacks do
 * nothing.
 */
package com.vallenix.engine.camera;

import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.base.Frame;

import org.webrtc.VideoCapturer;

public class VideoTrackSourceObserver implements VideoCapturer.CapturerObserver {

    private NativeVideoTrackSource nativeSource = null;
    private NativeRenderTrack nativeRenderTrack = null;

    public VideoTrackSourceObserver(NativeVideoTrackSource nativeVideoSource, NativeRenderTrack nativeRenderTrack) {
        this.nativeSource = nativeVideoSource;
        this.nativeRenderTrack = nativeRenderTrack;
    }

    @Override
    public void onCapturerStarted(boolean success) {

    }

    @Override
    public void onCapturerStopped() {

    }

    @Override
    public synchronized void onByteBufferFrameCaptured(byte[] data, int width, int height, long timestamp, int rotation,
                                                       long systemNs) {
        if (nativeSource == null) {
            return;
        }

        nativeSource.onFrameCaptured(data, width, height, timestamp, rotation, systemNs);
    }

    @Override
    public void onFrameCaptured(Frame frame) {

    }


    /**
     * Destroys both native objects and sets them to null, so later frames are dropped by the check
     * in onByteBufferFrameCaptured. Both methods lock this object, so dispose cannot run in the
     * middle of a frame.
     */
    public synchronized void dispose() {
        if (nativeSource != null) {
            nativeSource.destroy();
        }
        nativeSource = null;

        if (nativeRenderTrack != null) {
            nativeRenderTrack.destroy();
        }
        nativeRenderTrack = null;
    }
}
