/*
 * Static bridge that hands telemetry headers and entries to native code, each tagged with a
 * category. Each public update or post method wraps its Java object in a native builder, passes
 * the handle from build() plus the category's integer to a native method, then calls release() on
 * the builder once the native call has returned. Config goes to nativeUpdateConfig directly, with
 * no builder.
 */
package com.vallenix.engine.sdk.impl;

import com.vallenix.engine.common.util.LarkV2HeaderNativeBuilder;
import com.vallenix.engine.common.util.LarkV2SerializedEntryNativeBuilder;
import com.vallenix.engine.common.util.LarkV2ValueEntryNativeBuilder;
import com.vallenix.engine.sdk.api.LarkV2;

public class LarkV2Impl
{
    /**
     * Holds the user id and server host given to native code by udpateConfig; there are no
     * setters, so a new Config is built for each change.
     */
    public static class Config
    {
        private int userId;
        private String serverHost;

        public Config(int userId, String serverHost) {
            this.userId = userId;
            this.serverHost = serverHost;
        }

        public int getUserId() {
            return userId;
        }

        public String getServerHost() {
            return serverHost;
        }
    }

    public enum Category {
        SYSTEM,
        ENGINE,
        TUTOR,
    }

    /**
     * Maps a category to the integer the native side receives: ENGINE gives 1, TUTOR gives 2, and
     * SYSTEM falls to the default branch and keeps 0.
     */
    private static int categoryToInt(Category category) {
        int value = 0;
        switch (category) {
        case ENGINE:
            value = 1;
            break;
        case TUTOR:
            value = 2;
            break;
        default:
            break;
        }
        return value;
    }

    public static void udpateConfig(Config config) {
        nativeUpdateConfig(config);
    }

    public static void updateHeader(LarkV2.Header header, Category category) {
        LarkV2HeaderNativeBuilder builder = new LarkV2HeaderNativeBuilder(header);
        nativeUpdateHeader(builder.build(), categoryToInt(category));
        // Release comes after the native call so the handle stays valid while native code reads
        // it.
        builder.release();
    }

    public static void postValueEntry(LarkV2.ValueEntry valueEntry, Category category) {
        LarkV2ValueEntryNativeBuilder builder = new LarkV2ValueEntryNativeBuilder(valueEntry);
        nativePostValueEntry(builder.build(), categoryToInt(category));
        builder.release();
    }

    public static void postSerializedEntry(LarkV2.SerializedEntry serializedEntry, Category category) {
        LarkV2SerializedEntryNativeBuilder builder = new LarkV2SerializedEntryNativeBuilder(serializedEntry);
        nativePostSerializedEntry(builder.build(), categoryToInt(category));
        builder.release();
    }

    private static native void nativeUpdateConfig(Config config);
    private static native void nativeUpdateHeader(long handler, int category);
    private static native void nativePostValueEntry(long handler, int category);
    private static native void nativePostSerializedEntry(long handler, int category);
}
