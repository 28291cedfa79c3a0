// Stand-in for org.webrtc.Camera1Enumerator of the WebRTC build that the live-video engine ships
// (not served by any registry). The WebRTC camera driver is not packaged, so this enumerator lists
// no devices and creates no capturer; callers report "no camera available".
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {

    private final boolean captureToTexture;

    public Camera1Enumerator() {
        this(true);
    }

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        return new String[0];
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return false;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return false;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler,
                                              boolean captureToTexture) {
        return null;
    }
}
