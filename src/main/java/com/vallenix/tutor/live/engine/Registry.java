/*
 * Keeps at most one of two native engine registrations, live play or replay, through a single
 * shared instance. Each start method first calls resetEngines, which unregisters whichever engine
 * the static flags mark as registered and clears that flag. It then registers the requested engine
 * and sets that engine's flag.
 */
package com.vallenix.tutor.live.engine;

import android.content.Context;

public class Registry extends NativeClient {

    private static boolean livePlayRegistered = false;
    private static boolean replayRegistered = false;
    
    private native void registerLivePlayEngine(Context context, boolean commandClient);

    private native void registerReplayEngine(Context context);

    private native void unregisterLivePlayEngine();

    private native void unRegisterReplayEngine();
    
    public native void registerCommandClient();

    public native void registerLiveClient();

    public static Registry getInstance()
    {
        return instance;
    }
    
    /**
     * Created when the class initialises; getInstance always returns this same object.
     */
    private static Registry instance = new Registry();
    public static void startLivePlayEngine(Context context)
    {
        resetEngines();
        // Live play always registers with commandClient set to true.
        instance.registerLivePlayEngine(context, true);
        livePlayRegistered = true;
    }
    
    public static void startReplayEngine(Context context)
    {
        resetEngines();
        instance.registerReplayEngine(context);
        replayRegistered = true;
    }
    
    /**
     * Calling the same start method twice unregisters and then re-registers that engine. Each flag
     * is cleared only after its native unregister call returns, so if that call throws, the flag
     * stays set.
     */
    private static void resetEngines()
    {
        if (livePlayRegistered)
        {
            instance.unregisterLivePlayEngine();
            livePlayRegistered = false;
        }
        if (replayRegistered)
        {
            instance.unRegisterReplayEngine();
            replayRegistered = false;
        }
    }
}
