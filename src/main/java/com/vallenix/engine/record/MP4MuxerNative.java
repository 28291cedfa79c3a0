/*
 * Wraps a native MP4 muxer behind a long handle made in the constructor, with each public method
 * forwarding to a static native method and returning its int status. Boolean options are turned
 * into 1 or 0 before crossing into native code, since those native parameters are ints.
 * writeSampleData passes a byte array with an explicit length plus pts, dts, duration and a
 * key-frame flag per sample. closeFile takes the video and audio frame counts and two config byte
 * arrays, each with its size, and release destroys the handle.
 */
package com.vallenix.engine.record;

public class MP4MuxerNative {
    /**
     * Opaque native pointer from createMp4Muxer(); every other call passes it and it is never
     * reset.
     */
    private long nativeMuxerHanle;

    public MP4MuxerNative() {
        nativeMuxerHanle = createMp4Muxer();
    }

    public int setVideoConfig(boolean keepAspectRatio, int width, int height, int bitrate) {
        // keepAspectRatio is sent as 1 or 0 in the native method's first int slot.
        return setVideoConfig(
                nativeMuxerHanle, keepAspectRatio ? 1 : 0, width, height, bitrate);
    }

    public int setAudioConfig(
            boolean protectPts, int sampleRate, int channels, int aot) {
        // aot goes into the last int slot of the native setAudioConfig.
        return setAudioConfig(
                nativeMuxerHanle, protectPts ? 1 : 0, sampleRate, channels, aot);
    }

    public int openFile(String filePath) {
        return openFile(nativeMuxerHanle, filePath);
    }

    public int setMetadata(String key, String value) {
        return setMetadata(nativeMuxerHanle, key, value);
    }

    public int writeSampleData(
            int trackType,
            byte[] buffer,
            int len,
            long pts,
            long dts,
            long duration,
            boolean isKeyFrame) {
        // len tells native code how many bytes of buffer to use, so it need not equal
        // buffer.length.
        return writeSampleData(
                nativeMuxerHanle, trackType, buffer, len, pts, dts, duration, isKeyFrame);
    }

    public int closeFile(
            int videoFrmCnt,
            int audioFrmCnt,
            byte[] pVideoSpecificConfig,
            int VSCsize,
            byte[] pAudioSpecificConfig,
            int ASCSize) {
        return closeFile(
                nativeMuxerHanle,
                videoFrmCnt,
                audioFrmCnt,
                pVideoSpecificConfig,
                VSCsize,
                pAudioSpecificConfig,
                ASCSize);
    }

    public void release() {
        // The int result of destroyMp4Muxer is discarded.
        destroyMp4Muxer(nativeMuxerHanle);
    }

    private static native long createMp4Muxer();

    private static native int destroyMp4Muxer(long handle);

    private static native int setVideoConfig(
            long handle, int protectPts, int width, int height, int bitrate);

    private static native int setAudioConfig(
            long handle, int protectPts, int sampleRate, int channel, int bitrate);

    private static native int openFile(long handle, String filePath);

    private static native int setMetadata(long handle, String key, String value);

    private static native int writeSampleData(
            long handle,
            int trackType,
            byte[] buffer,
            int len,
            long pts,
            long dts,
            long duration,
            boolean isKeyFrame);

    private static native int closeFile(
            long handle,
            int videoFrmCnt,
            int audioFrmCnt,
            byte[] pVideoSpecificConfig,
            int VSCsize,
            byte[] pAudioSpecificConfig,
            int ASCSize);
}
