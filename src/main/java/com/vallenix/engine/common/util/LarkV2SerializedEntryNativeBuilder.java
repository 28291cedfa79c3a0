/*
 * Wraps a LarkV2.SerializedEntry's URL and serialized bytes in one native object that build
 * creates lazily and caches. release destroys it and clears the handle, so the object is not
 * destroyed twice.
 */
package com.vallenix.engine.common.util;

import com.vallenix.engine.sdk.api.LarkV2;

public class LarkV2SerializedEntryNativeBuilder {
    private long nativeObj = 0;
    private LarkV2.SerializedEntry serializedEntry;

    public LarkV2SerializedEntryNativeBuilder(LarkV2.SerializedEntry serializedEntry) {
        this.serializedEntry = serializedEntry;
    }

    public long build() {
        if (serializedEntry == null) {
            return 0;
        }
        // A handle from an earlier build is reused, so later changes to the entry take effect only
        // after a release.
        if (nativeObj != 0) {
            return nativeObj;
        }

        nativeObj = createSerializedEntry(serializedEntry.url, serializedEntry.serializedValue);
        return nativeObj;
    }

    public void release() {
        if (nativeObj != 0) {
            destroySerializedEntry(nativeObj);
            nativeObj = 0;
        }
    }

    private static native long createSerializedEntry(String url, byte[] serializedValue);
    private static native void destroySerializedEntry(long serializedEntry);

}
