/*
 * Copies a LarkV2.Header into a native header object and returns its handle as a long, where 0
 * means there is no object. On first use build creates the object, adds the header's string and
 * number values and then applies the two removal lists. Later calls return the same handle without
 * rereading the header. The caller must call release when done; after that, build creates a fresh
 * object.
 */
package com.vallenix.engine.common.util;

import com.vallenix.engine.sdk.api.LarkV2;

import java.util.Iterator;
import java.util.Map;

public class LarkV2HeaderNativeBuilder {
    private long nativeObj = 0;
    private LarkV2.Header header;

    public LarkV2HeaderNativeBuilder(LarkV2.Header header) {
        this.header = header;
    }

    public long build() {
        if (header == null) {
            return 0;
        }
        if (nativeObj != 0) {
            return nativeObj;
        }
        nativeObj = createHeader();
        if (nativeObj == 0) {
            return 0;
        }
        if(header.strValues != null) {
            for (Map.Entry<String, String> entry : header.strValues.entrySet()) {
                addStrValue(nativeObj, entry.getKey(), entry.getValue());
            }
        }
        // Null numbers are skipped because they cannot be unboxed to long; null string values, by
        // contrast, are passed to native as they are.
        if(header.numValues != null) {
            for (Map.Entry<String, Long> entry : header.numValues.entrySet()) {
                Long v = entry.getValue();
                if(v == null) { continue; }
                addNumValue(nativeObj, entry.getKey(), v);
            }
        }
        if(header.removeStrValues != null) {
            Iterator<String> it = header.removeStrValues.iterator();
            while (it.hasNext()) {
                removeStrValue(nativeObj, it.next());
            }
        }
        if(header.removeNumValues != null) {
            Iterator<String> it = header.removeNumValues.iterator();
            while (it.hasNext()) {
                removeNumValue(nativeObj, it.next());
            }
        }
        return nativeObj;
    }

    public void release() {
        if (nativeObj != 0) {
            destroyHeader(nativeObj);
            // Clearing the handle stops a second release from destroying the same object and lets
            // build create a new one.
            nativeObj = 0;
        }
    }

    private static native long createHeader();
    private static native void addStrValue(long header, String key, String val);
    private static native void addNumValue(long header, String key, long val);
    private static native void removeStrValue(long header, String key);
    private static native void removeNumValue(long header, String key);
    private static native void destroyHeader(long header);

}
