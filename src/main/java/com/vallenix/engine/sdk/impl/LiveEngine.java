/*
 * Process-wide singleton that owns at most one native live engine handle. createNativeEngine and
 * deleteNativeEngine must alternate: creating twice logs an error and returns -1, and deleting
 * twice only logs. Other classes read the handle through getNativeLiveEngine, where 0 means no
 * engine exists.
 */
package com.vallenix.engine.sdk.impl;

import android.content.Context;

import com.vallenix.engine.common.Logger;

public class LiveEngine
{
    private final static String TAG = "LiveEngine";
    private static LiveEngine liveEngine;
    private long nativeLiveEngine;

    private LiveEngine() {
        nativeLiveEngine = 0;
    }
    
    public static LiveEngine getInstance() {
        return liveEngine;
    }

    /**
     * The instance is built when the class loads, so getInstance never returns null.
     */
    static
    {
        liveEngine = new LiveEngine();
    }

    public int createNativeEngine() {
        if (nativeLiveEngine != 0) {
            Logger.error("nativeLiveEngine has already existed!");
            return -1;
        } else {
            Logger.info(TAG, "createNativeEngine");
            nativeLiveEngine = nativeCreate();
            return 0;
        }
    }

    public void deleteNativeEngine() {
        if (nativeLiveEngine == 0) {
            Logger.error("nativeLiveEngine has already been deleted!");
        } else {
            Logger.info(TAG, "deleteNativeEngine");
            nativeDelete(nativeLiveEngine);
            nativeLiveEngine = 0;
        }
    }

    public long getNativeLiveEngine() {
        return nativeLiveEngine;
    }

    /**
     * Hands the context to native code with video and audio both enabled and returns the native
     * result unchanged.
     */
    public static int setAndroidObjects(Context context)
    {
        return nativeSetAndroidObjects(context, true, true);
    }

    private static native int nativeSetAndroidObjects(Context context, boolean hasVideo, boolean hasAudio);

    private native long nativeCreate();

    private native int nativeDelete(long nativePointer);

    private native String nativeGetVersion();

}
