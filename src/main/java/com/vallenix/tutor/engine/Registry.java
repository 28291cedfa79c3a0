/*
 * Loads the native libraries when the class is first initialized and exposes native register and
 * unregister calls for the replay, live play and device engines, where each register call takes a
 * Context.
 */
package com.vallenix.tutor.engine;

import android.content.Context;

public class Registry {

    static {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("engine");
        System.loadLibrary("engine_jni");
    }

    public native void registerReplayEngine(Context context);

    public native void unRegisterReplayEngine();

    public native void registerLivePlayEngine(Context context);

    public native void unregisterLivePlayEngine();

    public native void registerDeviceEngine(Context context);

    public native void unRegisterDeviceEngine();
}
