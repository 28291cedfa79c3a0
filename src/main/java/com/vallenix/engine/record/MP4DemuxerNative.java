/*
 * Wraps a native MP4 demuxer that lives behind a long handle made in the constructor. Every public
 * method passes that handle to a static native method of the same name and returns its result
 * unchanged. openFile names the file the native side works on, and release destroys the handle.
 * The per-frame getters for pts, dts, track type and flag take no packet argument, so they report
 * whatever state the native side holds for the handle at the time of the call, which ties their
 * meaning to the readPacket calls before them.
 */
package com.vallenix.engine.record;

import java.nio.ByteBuffer;

public class MP4DemuxerNative {
    /**
     * Opaque native pointer from create(); every other call depends on it and it is never reset.
     */
    private long mNativeHandle;

    public MP4DemuxerNative() {
        mNativeHandle = create();
    }

    /**
     * The int status from the native side is returned as is; no error value is interpreted here.
     */
    public int openFile(String filePath) {
        return openFile(mNativeHandle, filePath);
    }

    public boolean hasAudioTrack() {
        return hasAudioTrack(mNativeHandle);
    }

    public boolean hasVideoTrack() {
        return hasVideoTrack(mNativeHandle);
    }

    public int getWidth() {
        return getWidth(mNativeHandle);
    }

    public int getHeight() {
        return getHeight(mNativeHandle);
    }

    public int getRotation() {
        return getRotation(mNativeHandle);
    }

    public long getDuration() {
        return getDuration(mNativeHandle);
    }

    public long getAudioDuration() {
        return getAudioDuration(mNativeHandle);
    }

    public int getChannelNum() {
        return getChannelNum(mNativeHandle);
    }

    public int getSampleRate() {
        return getSampleRate(mNativeHandle);
    }

    public String getAudioMimetype() {
        return getAudioMimetype(mNativeHandle);
    }

    public String getVideoMimetype() {
        return getVideoMimetype(mNativeHandle);
    }

    /**
     * Both parameter-set getters and getAudioConfigData return byte arrays produced by native
     * code, with no copying or checks in Java.
     */
    public byte[] getSPSData() {
        return getSPSData(mNativeHandle);
    }

    public byte[] getPPSData() {
        return getPPSData(mNativeHandle);
    }

    public byte[] getAudioConfigData() {
        return getAudioConfigData(mNativeHandle);
    }

    /**
     * The caller supplies the buffer that native code fills, and the timeout in milliseconds goes
     * through untouched.
     */
    public int readPacket(ByteBuffer byteBuffer, int timeoutMs) {
        return readPacket(mNativeHandle, byteBuffer, timeoutMs);
    }

    public long getFramePts() {
        return getFramePts(mNativeHandle);
    }

    public long getFrameDts() {
        return getFrameDts(mNativeHandle);
    }

    public int getFrameTrackType() {
        return getFrameTrackType(mNativeHandle);
    }

    public int getFrameFlag() {
        return getFrameFlag(mNativeHandle);
    }

    /**
     * ts is passed to the native parameter named timeUs.
     */
    public int seekTo(long ts) {
        return seekTo(mNativeHandle, ts);
    }

    public int closeFile() {
        return closeFile(mNativeHandle);
    }

    public void release() {
        // The int result of destroy is discarded.
        destroy(mNativeHandle);
    }

    private static native long create();

    private static native int destroy(long handle);

    private static native int openFile(long handle, String filePath);

    private static native boolean hasAudioTrack(long handle);

    private static native boolean hasVideoTrack(long handle);

    private static native int getWidth(long handle);

    private static native int getHeight(long handle);

    private static native int getRotation(long handle);

    private static native long getDuration(long handle);

    private static native long getAudioDuration(long handle);

    private static native int getChannelNum(long handle);

    private static native int getSampleRate(long handle);

    private static native String getAudioMimetype(long handle);

    private static native String getVideoMimetype(long handle);

    private static native byte[] getSPSData(long handle);

    private static native byte[] getPPSData(long handle);

    private static native byte[] getAudioConfigData(long handle);

    private static native int readPacket(long handle, ByteBuffer byteBuffer, int timeoutMs);

    private static native long getFramePts(long handle);

    private static native long getFrameDts(long handle);

    private static native int getFrameTrackType(long handle);

    private static native int getFrameFlag(long handle);

    private static native int seekTo(long handle, long timeUs);

    private static native int closeFile(long handle);
}
