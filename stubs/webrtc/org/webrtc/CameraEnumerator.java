// Stand-in for org.webrtc.CameraEnumerator of the WebRTC build that the live-video engine ships
// (not served by any registry).
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler,
                                       boolean captureToTexture);
}
