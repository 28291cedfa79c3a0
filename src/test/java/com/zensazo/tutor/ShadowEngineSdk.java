package com.zensazo.tutor;

import android.content.Context;

import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.ILogger;
import com.vallenix.engine.sdk.api.LiveConfig;
import com.vallenix.engine.sdk.api.LivePlayEngineCallback;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.ReplayEngineCallback;
import com.vallenix.engine.sdk.api.UserConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for the live-video engine's entry point, whose engine is a native Android
 * library (engine_jni) that the JVM cannot load: the library is not loaded and the app start's
 * engine calls (init, user config), a live or replay room's entering and leaving and the local engine's start and
 * stop (the video players') reach no engine.
 */
@Implements(EngineSdk.class)
public class ShadowEngineSdk {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void onAppInit(Context context, ILogger iLogger) {
    }

    @Implementation
    protected static void setUserConfig(UserConfig userConfig) {
    }

    @Implementation
    protected static int enterLiveRoom(LiveConfig liveConfig, LivePlayEngineCallback callback) {
        return 0;
    }

    @Implementation
    protected static void leaveLiveRoom() {
    }

    @Implementation
    protected static int enterReplayRoom(ReplayEngineCallback callback) {
        return 0;
    }

    @Implementation
    protected static void leaveReplayRoom() {
    }

    @Implementation
    protected static int startLocalEngine(LocalEngineCallback callback, int userId) {
        return 0;
    }

    @Implementation
    protected static void stopLocalEngine() {
    }
}
