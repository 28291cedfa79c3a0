/*
 * Turns Java callback objects into native callback handles and frees them again, with one create
 * and destroy pair for each callback kind: live play, microphone recording, mix, file mix, replay,
 * media player, local and TV. Each public method only forwards to a private native method. A
 * create returns a long that the caller stores and later passes to the matching destroy;
 * DeviceEngineImpl, for example, zeroes its field after each destroy so every handle is freed
 * once.
 */
package com.vallenix.engine.sdk.impl;

import com.vallenix.engine.sdk.api.LivePlayEngineCallback;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.ReplayEngineCallback;
import com.vallenix.engine.sdk.api.TvEngineCallback;

public class EngineCallback {

    public long createNativeLivePlayCallback(LivePlayEngineCallback callback) {
        return createLivePlayCallback(callback);
    }

    public void destroyNativeLivePlayCallback(long nativeLiveRoom) {
        destroyLivePlayCallback(nativeLiveRoom);
    }

    /**
     * Used by both DeviceEngineImpl microphone start methods; the handle goes to the native start
     * and is freed on stop or on a failed start.
     */
    public long createNativeMicRecordingCallback(MicrophoneRecordingCallback callback) {
        return createMicRecordingCallback(callback);
    }

    public void destroyNativeMicRecordingCallback(long nativeMicRecordingCallback) {
        destroyMicRecordingCallback(nativeMicRecordingCallback);
    }

    /**
     * Paired with destroyNativeMixCallback by the playout and microphone mix start and stop.
     */
    public long createNativeMixCallback(MixCallback callback) {
        return createMixCallback(callback);
    }

    public void destroyNativeMixCallback(long nativeMixMicrocallback) { destroyMixCallback(nativeMixMicrocallback);}

    /**
     * Its matching free is destroyFileNativeMixCallback, which FileMixStop calls.
     */
    public long createNativeFileMixCallback(FileMixCallback callback) {
        return createFileMixCallback(callback);
    }
    public void destroyFileNativeMixCallback(long nativeMixMicrocallback) { destroyFileMixCallback(nativeMixMicrocallback);}

    public long createNativeReplayCallback(ReplayEngineCallback callback){
        return createReplayCallback(callback);
    }

    public void destroyNativeReplayCallback(long nativeReplayCallback){
        destroyReplayCallback(nativeReplayCallback);
    }

    public long createNativeMediaPlayerCallback(MediaPlayerCallback callback){
        return createMediaPlayerCallback(callback);
    }

    public void destroyNativeMediaPLayerCallback(long nativeMediaPLayerCallback){
        destroyMediaPlayerCallback(nativeMediaPLayerCallback);
    }

    public long createNativeLocalCallback(LocalEngineCallback callback){
        return  createLocalCallback(callback);
    }

    public void destroyNativeLocalCallback(long nativeLocalCallback){
        destroyLocalCallback(nativeLocalCallback);
    }

    /**
     * TV callback pair; the native destroy returns a long that destroyNativeTvCallback discards.
     */
    public long createNativeTvCallback(TvEngineCallback callback){
        return createTvCallback(callback);
    }

    public void destroyNativeTvCallback(long nativeTvCallback){
        destroyTvCallback(nativeTvCallback);
    }


    /**
     * Native side of the pairs above; each create takes the Java callback and returns the handle
     * as a long.
     */
    private native long createLocalCallback(LocalEngineCallback callback);
    private native void destroyLocalCallback(long nativeLocalCallback);
    private native long createLivePlayCallback(LivePlayEngineCallback callback);
    private native void destroyLivePlayCallback(long nativeLiveRoom);
    private native long createMicRecordingCallback(MicrophoneRecordingCallback callback);
    private native void destroyMicRecordingCallback(long nativeMicRecordingCallback);
    private native long createMixCallback(MixCallback callback);
    private native void destroyMixCallback(long nativeMixMicrocallback);
    private native long createFileMixCallback(FileMixCallback callback);
    private native void destroyFileMixCallback(long nativeMixMicrocallback);
    private native long createReplayCallback(ReplayEngineCallback callback);
    private native void destroyReplayCallback(long nativereplayCallback);
    private native long createMediaPlayerCallback(MediaPlayerCallback callback);
    private native void destroyMediaPlayerCallback(long nativeMediaPLayerCallback);
    private native long createTvCallback(TvEngineCallback callback);
    private native long destroyTvCallback(long nativeTvCallback);

}
