// Stand-in for org.webrtc.ScreenCapturerAndroid of the WebRTC build that the live-video engine
// ships (not served by any registry). No MediaProjection capture runs here: starting reports a
// failed start to the observer and no frames arrive.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {

    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver capturerObserver;
    private boolean isDisposed;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    /**
     * This stub ignores the helper and the context; WebRTC's ScreenCapturerAndroid keeps both to
     * start the media projection and the virtual display it renders into.
     */
    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                                        CapturerObserver capturerObserver) {
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (isDisposed) {
            throw new IllegalStateException("capturer is disposed.");
        }
        capturerObserver.onCapturerStarted(false);
    }

    @Override
    public synchronized void stopCapture() {
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public synchronized void dispose() {
        isDisposed = true;
    }
}
