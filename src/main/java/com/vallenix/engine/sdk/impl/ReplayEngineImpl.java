/*
 * Drives replay of a recorded live session through a native engine. openMedia builds the shared
 * native live engine, a media player engine, a device engine, the native replay handle and its
 * native callback, then opens the directory. The control methods forward to native code and return
 * -1 while nativeReplayEngine is 0, that is, before openMedia succeeds or after closeMedia. Video
 * output is kept per (userId, videoType) key in views and tracks, which videoStopPlay and
 * closeMedia release.
 */
package com.vallenix.engine.sdk.impl;

import android.util.Pair;
import android.view.View;

import com.vallenix.engine.client.LiveClient;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.VideoRenderTrack;
import com.vallenix.engine.sdk.api.EngineConstData;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.ReplayEngineCallback;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.TextureViewRenderer;
import org.webrtc.VideoRenderer;

public class ReplayEngineImpl  implements VolumeStreamChangedCallback {
    private static final String TAG = "ReplayEngineImpl";

    private ReplayEngineCallback callback;
    //for native
    private long nativeReplayEngine;
    /**
     * Native handle of the registered replay callback; with nativeReplayEngine it must be 0 for
     * openMedia to proceed, and closeMedia resets it to 0.
     */
    private long nativeReplayEngineCallback;
    private DeviceEngineImpl deviceEngine;
    private MediaPlayerEngineImpl mediaPlayerEngine;
    /**
     * Render tracks created by videoStartPlay; though typed with VideoTrackType, the keys stored
     * and looked up are Pair<Integer, Integer> built from userId and videoType.
     */
    private Map<Pair<Integer, EngineConstData.VideoTrackType>, NativeRenderTrack> tracks = new HashMap<>();
    /**
     * Renderer views initialised by videoStartPlay; each is released and removed by videoStopPlay
     * or closeMedia.
     */
    private Map<Pair<Integer, EngineConstData.VideoTrackType>, TextureViewRenderer> views = new HashMap<>();

    public ReplayEngineImpl(ReplayEngineCallback callback){
        this.callback = callback;
    }

    public int openMedia(String liveDirPath, LiveClient liveClient) {
        int ret = -1;
        // Only a fresh instance, or one closed by closeMedia (which zeroes both handles), may
        // open; a second call while open logs and returns -1 without touching the open engine.
        if (nativeReplayEngine == 0 && nativeReplayEngineCallback == 0) {
            LiveEngine liveEngine = LiveEngine.getInstance();
            ret = liveEngine.createNativeEngine();
            if(ret < 0) {
                Logger.error(TAG, "create native engine failed when creating replay engine");
                return -1;
            }

            mediaPlayerEngine = new MediaPlayerEngineImpl();
            ret = mediaPlayerEngine.initNative();
            if(ret < 0) {
                Logger.error(TAG, "mediaPlayerEngine init failed!");
                return -1;
            }

            this.deviceEngine = new DeviceEngineImpl();

            //----------create native engine and native callback----------------//
            nativeReplayEngine = nativeCreate(LiveEngine.getInstance().getNativeLiveEngine());

            // The wrapper is built from the constructor's ReplayEngineCallback and registered with
            // native code before the media is opened.
            nativeReplayEngineCallback = EngineManager.getInstance().getEngineCallback()
                    .createNativeReplayCallback(callback);
            nativeRegisterCallback(nativeReplayEngineCallback);
            //--------------------------------------------------------------//

            ret = nativeOpenReplayMedia(liveClient.getNativeLiveClient(), EngineSdk.version(), liveDirPath);

        } else {
            ret = -1;
            Logger.error(TAG, "native engine has already been created!");
        }

        // On success this is what nativeOpenReplayMedia returned; -1 means engine creation, player
        // init or the already-open check failed.
        return ret;
    }

    /**
     * Tears down in this order: device engine, native replay media, views, render tracks, shared
     * native live engine, native callback, media player. Guarded steps are skipped when their
     * object is already gone.
     */
    public void closeMedia() {
        //-----------destroy deviceEngine object--------------//
        if (this.deviceEngine != null){
            this.deviceEngine.destroy();
            this.deviceEngine = null;
        }

        //-----------destroy native replay object--------------//
        if(nativeReplayEngine != 0) {
            nativeCloseMedia();
            // Zeroing the handle makes every control method return -1 from here on and lets
            // openMedia run again.
            nativeReplayEngine = 0;
        }

        if (!views.isEmpty()){
            for (TextureViewRenderer view:views.values()
                 ) {
                view.release();
            }

            views.clear();
        }

        if (!tracks.isEmpty()){
            for (NativeRenderTrack track:tracks.values()
                 ) {
                track.destroy();
            }

            tracks.clear();
        }

        //---------delete nativeEngine--------------//
        LiveEngine.getInstance().deleteNativeEngine();

        //---------delete engineCallback--------------//
        EngineManager.getInstance().getEngineCallback().destroyNativeReplayCallback(nativeReplayEngineCallback);
        nativeReplayEngineCallback = 0;

        //---------delete mediaPlayerEngine--------------//
        if(this.mediaPlayerEngine != null) {
            this.mediaPlayerEngine.destroyPlayerEngine();
            this.mediaPlayerEngine = null;
        }
    }

    public DeviceEngineImpl getDeviceEngine() {
        return deviceEngine;
    }

    public int registerPlayerCallback(MediaPlayerCallback callback) {
        if(mediaPlayerEngine == null) {
            Logger.error(TAG, "registerPlayerCallback failed!");
            return -1;
        }

        mediaPlayerEngine.registerCallback(callback);
        return 0;
    }

    public MediaPlayerEngineImpl getMediaPlayerEngine() {
        return mediaPlayerEngine;
    }

    public int play() {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when play");
            return -1;
        }

        return nativePlay();
    }

    public int pause() {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when pause");
            return -1;
        }

        return nativePause();
    }

    public int setPlaySpeed(float speed) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when setPlaySpeed");
            return -1;
        }

        return nativeSetPlaySpeed(speed);
    }

    /**
     * Returns 0 whenever the engine exists, since the native call reports no result; isEngineStop
     * is passed as the native lastPacket flag.
     */
    public int receivePacket(byte []data, boolean isAudio, boolean isEngineStop) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when receivePacket");
            return -1;
        }

        nativeReceivePacket(data, isAudio, isEngineStop);
        return 0;
    }

    public int requestReset() {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when requestReset");
            return -1;
        }

        return nativeRequestReset();
    }

    public int confirmReset() {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when confirmReset");
            return -1;
        }

        return nativeConfirmReset();
    }

    public int setStreamInfo(byte [] data) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when setStreamInfo");
            return -1;
        }

        return nativeSetStreamInfo(data);
    }

    /**
     * The view type is checked before the engine state, so a wrong view throws
     * IllegalArgumentException even when no media is open.
     */
    public int videoStartPlay(int userId, int videoType, View view){
        if (!(view instanceof TextureViewRenderer)){
            throw new IllegalArgumentException("view must be instanceof TextureViewRenderer");
        }

        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeRelayEngine is null when videoStartPlay");
            return -1;
        }

        // raw key of (userId, videoType) integers
        Pair key = new Pair<>(userId, videoType);
        // A new render path is built when the key has no view or maps to a different view
        // instance; calling with (7, 1, v) twice registers v and starts native playback once, and
        // the second call returns 0 without native work.
        if (views.isEmpty() || views.get(key) != view){
            views.put(key, (TextureViewRenderer) view);
            ((TextureViewRenderer)view).init();

            // The view becomes the frame callback of a VideoRenderTrack, whose NativeRenderTrack
            // handle is what native playback is given.
            VideoRenderTrack videoRenderTrack = new VideoRenderTrack((VideoRenderer.Callbacks) view);

            NativeRenderTrack nativeRenderTrack = new NativeRenderTrack(videoRenderTrack);
            tracks.put(key, nativeRenderTrack);
            return nativeVideoStartPlay(userId, videoType, nativeRenderTrack.getNativeRenderTrack());
        }

        return 0;
    }

    public int videoStopPlay(int userId, int videoType) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when videoStopPlay");
            return -1;
        }

        // Native playback for the key is stopped first; only then is its view released and its
        // render track destroyed.
        nativeVideoStopPlay(userId, videoType);
        // Built from the same Integer pair as in videoStartPlay so lookups match its stored
        // entries.
        Pair key = new Pair<>(userId, videoType);

        if (!views.isEmpty()){
            TextureViewRenderer view = views.get(key);
            if (view != null){
                view.release();
                views.remove(key);
            }
        }

        if (!tracks.isEmpty()){
            NativeRenderTrack renderTrack = tracks.get(key);
            if (renderTrack != null){
                tracks.remove(key);
                renderTrack.destroy();
            }
        }

        // Returns 0 even when nothing was registered for the key.
        return 0;
    }

    public int audioStartPlay(int userId) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when audioStartPlay");
            return -1;
        }

        // Audio start always passes true for the native interval flag.
        return nativeAudioStartPlay(userId, true);
    }

    public int audioStopPlay(int userId) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when audioStopPlay");
            return -1;
        }

        return nativeAudioStopPlay(userId);
    }

    public int setReplayVoiceAdjustParameters(int userId, int voiceAdjustValue) {
        if (nativeReplayEngine == 0) {
            Logger.error(TAG, "nativeReplayEngine is null when setReplayVoiceAdjustParameters");
            return -1;
        }

        return nativeSetReplayVoiceAdjustParameters(userId, voiceAdjustValue);
    }

    @Override
    public void audioStreamTypeChanged(int streamType){
        // Reads the field once so the null check and the call use the same reference.
        ReplayEngineCallback tmpCallback = callback;
        if (tmpCallback != null){
            tmpCallback.audioStreamTypeChanged(streamType);
        }
    }

    //------------------------------native method ---------------------------------------------//
    private native long nativeCreate(long liveEngine);

    private native int nativeOpenReplayMedia(long liveClient, String version, String liveDirPath);

    private native int nativeCloseMedia();

    private native void nativeRegisterCallback(long ckjniPtr);

    private native int nativePlay();

    private native int nativePause();

    private native int nativeSetPlaySpeed(float speed);

    private native int nativeConfirmReset();

    private native int nativeRequestReset();

    private native int nativeSetStreamInfo(byte[] streamData);

    private native int nativeVideoStartPlay(int id, int trackType, long textureViewRenderer);

    private native int nativeVideoStopPlay(int id, int trackType);

    private native int nativeAudioStartPlay(int id, boolean interval);

    private native int nativeAudioStopPlay(int id);

    private native void nativeReceivePacket(byte[] data, boolean audio, boolean lastPacket);

    private native int nativeSetReplayVoiceAdjustParameters(int id, int voiceAdjustValue);
}
