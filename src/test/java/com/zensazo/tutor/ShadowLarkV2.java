/*
 * Replaces the engine's three static log-posting calls with no-ops, so headers and entries the app
 * sends are dropped without loading the native library, and nothing is kept for tests to read.
 */
package com.zensazo.tutor;

import com.vallenix.engine.sdk.api.LarkV2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for the live engine's log channel (Lark), which the engine's native library
 * (engine_jni) carries and the JVM cannot load: headers and entries reach no channel.
 */
@Implements(LarkV2.class)
public class ShadowLarkV2 {
    @Implementation
    protected static void updateHeader(LarkV2.Header header) {
    }

    @Implementation
    protected static void postValueEntry(LarkV2.ValueEntry entry) {
    }

    @Implementation
    protected static void postSerializedEntry(LarkV2.SerializedEntry entry) {
    }
}
