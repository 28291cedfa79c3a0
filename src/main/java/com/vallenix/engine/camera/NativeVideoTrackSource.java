/*
 * Owns a native capture-track handle created in the constructor and forwards frames to it. A
 * handle of 0 means destroyed: frames are then dropped, and a second destroy does nothing.
 */
package com.vallenix.engine.camera;

public class NativeVideoTrackSource {
    private long nativeCaptureTrack = 0;
    
    public long getNativeCaptureTrack() {
        return nativeCaptureTrack;
    }

    public NativeVideoTrackSource() {
        nativeCaptureTrack = create();
    }

    private native long create();

    private native int onCapturedFrame(long nativeCaptureTrack, byte[] data, int width, int height, long timeStamp,
            int facing, long systemTimeStamp);

    private native void destroy(long nativeCaptureTrack);

    public synchronized void onFrameCaptured(byte[] data, int width, int height, long timeStamp, int facing,
            long systemTimeStamp) {
        if (nativeCaptureTrack == 0) {
            return;
        }

        onCapturedFrame(nativeCaptureTrack, data, width, height, timeStamp, facing, systemTimeStamp);
    }

    /**
     * Both public methods lock this object, so no frame can reach the native side while the handle
     * is being destroyed.
     */
    public synchronized void destroy() {
        if (nativeCaptureTrack != 0) {
            destroy(nativeCaptureTrack);
        }
        nativeCaptureTrack = 0;
    }
}
