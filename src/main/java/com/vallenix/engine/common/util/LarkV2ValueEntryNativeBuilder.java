/*
 * Builds a native value entry from a LarkV2.ValueEntry: the URL creates the object, then each
 * string value and each non-null number value is added to it. The handle is cached until release
 * destroys the native object. build returns 0 when the entry is null or native creation fails.
 */
package com.vallenix.engine.common.util;

import com.vallenix.engine.sdk.api.LarkV2;

import java.util.Map;

public class LarkV2ValueEntryNativeBuilder {
    private long nativeObj = 0;
    private LarkV2.ValueEntry valueEntry;

    public LarkV2ValueEntryNativeBuilder(LarkV2.ValueEntry valueEntry) {
        this.valueEntry = valueEntry;
    }

    public long build() {
        if (valueEntry == null) {
            return 0;
        }
        if (nativeObj != 0) {
            return nativeObj;
        }
        nativeObj = createValueEntry(valueEntry.url);
        // A failed create leaves the handle at 0, so a later build tries creation again.
        if (nativeObj == 0) {
            return 0;
        }
        if(valueEntry.strValues != null) {
            for (Map.Entry<String, String> entry : valueEntry.strValues.entrySet()) {
                addStrValue(nativeObj, entry.getKey(), entry.getValue());
            }
        }
        // Null numbers are skipped because they cannot be unboxed to long.
        if(valueEntry.numValues != null) {
            for (Map.Entry<String, Long> entry : valueEntry.numValues.entrySet()) {
                Long v = entry.getValue();
                if(v == null) { continue; }
                addNumValue(nativeObj, entry.getKey(), v);
            }
        }
        return nativeObj;
    }

    public void release() {
        if (nativeObj != 0) {
            destroyValueEntry(nativeObj);
            nativeObj = 0;
        }
    }

    private static native long createValueEntry(String url);
    private static native void addStrValue(long valueEntry, String key, String val);
    private static native void addNumValue(long valueEntry, String key, long val);
    private static native void destroyValueEntry(long valueEntry);

}
