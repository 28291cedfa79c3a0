package com.zensazo.tutor;

import com.vallenix.engine.sdk.api.LivePlayEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for the live engine's room calls, which the engine's native library (engine_jni) carries and
 * the JVM cannot load: while a live room is entered ({@link ShadowEngineSdk}), user data sent to the room goes out
 * (0, as the engine answers a send); otherwise there is no live engine (-1).
 */
@Implements(LivePlayEngine.class)
public class ShadowLivePlayEngine {
    @Implementation
    protected static int sendUserData(byte[] data) {
        return ShadowEngineSdk.liveRoomEntered ? 0 : -1;
    }
}
