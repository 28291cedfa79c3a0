/*
 * Eagerly created singleton that hands a WriteStream to native code and returns its native handle,
 * which must later be passed to DestroyWriteStream to release it.
 */
package com.vallenix.engine.sdk.impl;

public class StreamCreater {
    private StreamCreater() {}

    public static StreamCreater GetInstance() {
        return mStreamCreater;
    }

    private static final StreamCreater mStreamCreater = new StreamCreater();

    public long CreateWriteStream(WriteStream writeStream) {
        return nativeCreateWriteStream(writeStream);
    }

    public void DestroyWriteStream(long nativePtr) {
        nativeDestroyWriteStream(nativePtr);
    }

    /**
     * Static natives, so the singleton instance holds no state.
     */
    private static native long nativeCreateWriteStream(WriteStream writeStream);

    private static native void nativeDestroyWriteStream(long nativePtr);


}
