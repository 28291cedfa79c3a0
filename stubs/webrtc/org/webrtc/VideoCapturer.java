// Stand-in for org.webrtc.VideoCapturer of the WebRTC build that the live-video engine ships (not
// served by any registry). In that build the observer also takes the engine's GL frames.
package org.webrtc;

import android.content.Context;

import com.vallenix.engine.render.base.Frame;

public interface VideoCapturer {

    interface CapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onByteBufferFrameCaptured(byte[] data, int width, int height, long time, int rotation, long timestampNs);

        void onFrameCaptured(Frame frame);
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
