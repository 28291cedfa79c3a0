/*
 * Exposes audio device control backed by a native device engine made from the LiveEngine's native
 * handle: levels, AGC, output mute, microphone recording, playout and microphone mixing, file
 * mixing and device restarts. Most methods first check the native handle, then log and return -1,
 * false or null when it is 0. Microphone recording and playout mixing each keep a native callback
 * handle, made and freed through the EngineManager's EngineCallback, whose nonzero value marks a
 * running session. Starts undo every step on failure, and stops tear down the native side, the
 * VolumeManager recording and the callback in that order.
 */
package com.vallenix.engine.sdk.impl;

import com.vallenix.engine.audio.VolumeManager;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.helper.GsonHelper;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;

import org.webrtc.voiceengine.WebRtcAudioTrack;

public class DeviceEngineImpl {
    /**
     * 0 when LiveEngine had no native engine at construction, or after destroy; every guarded
     * method tests it.
     */
    private long nativeDeviceEngine;
    private static final String TAG = "DeviceEngineImpl";
    /**
     * Native wrapper of the microphone callback; nonzero while a recording started by either start
     * method is running.
     */
    private long nativeMicRecordingCallback = 0;
    /**
     * Native wrapper of the mix callback; nonzero while a playout and microphone mix is running.
     */
    private long nativeMixCallback = 0;
    /**
     * Native wrapper of the file mix callback; kept across FileMixStart calls until FileMixStop
     * frees it.
     */
    private long nativeFileMixCallback = 0;
    /**
     * Parsed from JSON by initEngineParams; null until that runs.
     */
    private EngineParams engineParams;

    public DeviceEngineImpl() {
        // Without a live engine handle the device handle stays 0, so every guarded method fails
        // afterwards.
        long nativeLiveEngine = LiveEngine.getInstance().getNativeLiveEngine();
        if (nativeLiveEngine != 0) {
            this.nativeDeviceEngine = nativeCreate(nativeLiveEngine);
        }else {
            Logger.error(TAG, "native live engine is null when creating device engine");
        }
    }

    public EngineParams getEngineParams() {
        return engineParams;
    }

    void initEngineParams(String initConfig) {
        // Replaces any earlier parameters with those parsed from the JSON text.
        engineParams = GsonHelper.fromJson(initConfig, EngineParams.class);
    }

    private native long nativeCreate(long nativeLiveEngine);

    /**
     * Synchronized like VolumeChanged and HeadSetChanged, so clearing the handle cannot interleave
     * with those two calls.
     */
    private synchronized void destroyNativeDevice(){
        this.nativeDeviceEngine = 0;
    }


    /**
     * Returns -1 if the engine was already destroyed or never created. A running microphone
     * recording is stopped first because stopRecordingMicrophone refuses to act once the handle is
     * 0.
     */
    public int destroy() {
        if (this.nativeDeviceEngine == 0) {
            return -1;
        }
        if (nativeMicRecordingCallback != 0) {
            stopRecordingMicrophone();
        }
        destroyNativeDevice();
        return 0;
    }

    public int getSpeechInputLevel() {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when getting speech input level");
            return -1;
        }
        return nativeGetSpeechInputLevel();
    }

    public int getSpeechOutputLevel(int channel) {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when getting speech output level");
            return -1;
        }
        return nativeGetSpeechOutputLevel(channel);
    }

    /**
     * Always logs and returns -1 without touching the native engine.
     */
    public int setCaptureDevice(boolean status) {
        Logger.error(TAG, "setCaptureDevice is not supported now");
        return -1;
    }

    public int setAgcStatus(boolean status) {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when setting agc status");
            return -1;
        }
        return nativeSetAgcStatus(status);
    }

    public boolean getAgcStatus() {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when getting agc status");
            return false;
        }
        return nativeGetAgcStatus();
    }

    /**
     * Acts on WebRtcAudioTrack directly, so it works even when the native handle is 0, and always
     * returns 0.
     */
    public int setOutputMute(boolean mute) {
        WebRtcAudioTrack.setSpeakerMute(mute);
        return 0;
    }

    public boolean getOutputMute() {
        return WebRtcAudioTrack.getSpeakerMute();
    }

    /**
     * Returns -1 when the engine is gone, a recording is already running or there is no
     * VolumeManager; otherwise returns the native start result.
     */
    public int startRecordingMicrophone(MicrophoneRecordingCallback callback, boolean enableAec) {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when starting microphone");
            return -1;
        }
        if (nativeMicRecordingCallback != 0) {
            Logger.error(TAG, "microphone is already started when tried to start");
            return -1;
        }
        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager == null) {
            Logger.error(TAG, "volume manager is null when starting microphone");
            return -1;
        }
        // VolumeManager recording and the native callback are set up before the native start,
        // which receives the callback handle.
        volumeManager.startRecording();
        nativeMicRecordingCallback = EngineManager.getInstance().getEngineCallback().createNativeMicRecordingCallback(callback);
        int ret = nativeStartRecordingMicrophone(nativeMicRecordingCallback, enableAec);
        // On failure each step is undone in reverse: native stop, VolumeManager stop, callback
        // freed, field zeroed. This keeps a later start from being rejected as already running.
        if (ret < 0) {
            RecordingMicrophoneInfo info = new RecordingMicrophoneInfo();
            nativeStopRecordingMicrophone(info);
            volumeManager.stopRecording();
            EngineManager.getInstance().getEngineCallback().destroyNativeMicRecordingCallback(nativeMicRecordingCallback);
            nativeMicRecordingCallback = 0;
        }
        return ret;
    }

    /**
     * Same flow as startRecordingMicrophone, but the native start takes a timeout instead of the
     * AEC flag. It uses the same callback field, so only one of the two kinds of recording can be
     * running at a time.
     */
    public int startRecordingMicrophoneTimeout(MicrophoneRecordingCallback callback, int timeout) {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when starting microphone");
            return -1;
        }
        if (nativeMicRecordingCallback != 0) {
            Logger.error(TAG, "microphone is already started when tried to start");
            return -1;
        }
        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager == null) {
            Logger.error(TAG, "volume manager is null when starting microphone");
            return -1;
        }
        volumeManager.startRecording();
        nativeMicRecordingCallback = EngineManager.getInstance().getEngineCallback().createNativeMicRecordingCallback(callback);
        int ret = nativeStartRecordingMicrophoneTimeout(nativeMicRecordingCallback, timeout);
        if (ret < 0) {
            RecordingMicrophoneInfo info = new RecordingMicrophoneInfo();
            nativeStopRecordingMicrophone(info);
            volumeManager.stopRecording();
            EngineManager.getInstance().getEngineCallback().destroyNativeMicRecordingCallback(nativeMicRecordingCallback);
            nativeMicRecordingCallback = 0;
        }
        return ret;
    }

    /**
     * Returns the info filled in by the native stop, or null when the engine is gone, nothing is
     * recording or the native stop fails.
     */
    public RecordingMicrophoneInfo stopRecordingMicrophone() {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when stopping microphone");
            return null;
        }
        if (nativeMicRecordingCallback == 0) {
            Logger.error(TAG, "microphone is already stopped when tried to stop");
            return null;
        }
        RecordingMicrophoneInfo info = new RecordingMicrophoneInfo();
        int ret = nativeStopRecordingMicrophone(info);
        // After a failed native stop the callback and field are left unchanged, so the session
        // still counts as running.
        if (ret < 0) {
            Logger.error(TAG, "nativeStopRecordingMicrophone failed");
            return null;
        }
        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        // A missing VolumeManager is skipped here, unlike in the start methods, so the callback is
        // still freed.
        if (volumeManager != null) {
            volumeManager.stopRecording();
        }
        EngineManager.getInstance().getEngineCallback().destroyNativeMicRecordingCallback(nativeMicRecordingCallback);
        nativeMicRecordingCallback = 0;
        return info;
    }

    /**
     * Mirrors startRecordingMicrophone for the playout and microphone mix, guarded by
     * nativeMixCallback instead, and undoes the start in the same reverse order on failure.
     */
    public int startMixPlayoutAndMic(MixCallback callback, MixParam para) {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when starting microphone");
            return -1;
        }
        if (nativeMixCallback != 0) {
            Logger.error(TAG, "microphone is already started when tried to start");
            return -1;
        }
        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager == null) {
            Logger.error(TAG, "volume manager is null when starting microphone");
            return -1;
        }
        volumeManager.startRecording();
        nativeMixCallback = EngineManager.getInstance().getEngineCallback().createNativeMixCallback(callback);
        int ret = nativeStartMixPlayoutAndMic(nativeMixCallback, para);
        if (ret < 0) {
            nativeStopMixPlayoutAndMic();
            volumeManager.stopRecording();
            EngineManager.getInstance().getEngineCallback().destroyNativeMixCallback(nativeMixCallback);
            nativeMixCallback = 0;
        }
        return ret;
    }

    /**
     * Returns 0 on success and -1 otherwise, never the native value; after a failed native stop
     * the mix stays marked as running.
     */
    public int stopMixPlayoutAndMic() {
        if (this.nativeDeviceEngine == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when stopping microphone");
            return -1;
        }
        if (nativeMixCallback == 0) {
            Logger.error(TAG, "microphone is already stopped when tried to stop");
            return -1;
        }
        int ret = nativeStopMixPlayoutAndMic();
        if (ret < 0) {
            Logger.error(TAG, "nativestopMixPlayoutAndMic failed");
            return -1;
        }
        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager != null) {
            volumeManager.stopRecording();
        }
        EngineManager.getInstance().getEngineCallback().destroyNativeMixCallback(nativeMixCallback);
        nativeMixCallback = 0;
        return 0;
    }



    private native boolean nativeGetInputMute();

    private native int nativeSetInputMute(boolean mute);

    private native int nativeGetSpeechInputLevel();

    private native int nativeGetSpeechOutputLevel(int channel);

    private native int nativeSetSpeakerVolume(int volume);

    private native int nativeGetSpeakerVolume();

    private native int nativeSetMicrophoneVolume(int volume);

    private native int nativeGetMicrophoneVolume();

    private native boolean nativeGetAgcStatus();

    private native int nativeSetAgcStatus(boolean status);

    private native int nativeRestartRecordIfneeded(int retryCount, boolean error);

    private native int nativeRestartPlayoutIfneeded(int retryCount, boolean error);

    private native int nativeStartRecordingMicrophone(long callback, boolean enableAec);

    private native int nativeStartRecordingMicrophoneTimeout(long callback, int timeout);

    private native int nativeStopRecordingMicrophone(RecordingMicrophoneInfo info);

    private native int nativeStartMixPlayoutAndMic(long callback, MixParam para);

    private native int nativeStopMixPlayoutAndMic();

    /**
     * Reads the stream type from EngineManager, not from the native engine.
     */
    public int currentVolumeStreamType(){
        return EngineManager.getInstance().getCurrentVolumeStream();
    }

    /**
     * Forwards the stream type and volume to the native engine; returns -1 once the handle is
     * cleared.
     */
    public synchronized int VolumeChanged(int streamType,int volume){
        if (this.nativeDeviceEngine == 0){
            Logger.error(TAG, "nativeDeviceEngine is null when volume changed");
            return -1;
        }
        return nativeVolumeChanged(streamType,volume);
    }

    public synchronized int HeadSetChanged(boolean pluged){
        if (this.nativeDeviceEngine == 0){
            Logger.error(TAG, "nativeDeviceEngine is null when HeadSet changed");
            return -1;
        }
        return  nativeHeadSetChanged(pluged);
    }
    /**
     * Returns false both when the engine is gone and when the native side reports no recording.
     */
    public boolean IsRecording() {
        if(this.nativeDeviceEngine  == 0) {
            Logger.error(TAG, "nativeDeviceEngine is null when get recording status");
            return false;
        }
        return nativeIsRecording();
    }

    /**
     * A callback handle is made only on the first start; while one exists, later calls reuse it
     * and their callback argument is not wrapped.
     */
    public int FileMixStart(FileMixParam param,FileMixCallback callback){
        if(nativeFileMixCallback == 0){
            nativeFileMixCallback = EngineManager.getInstance().getEngineCallback().createNativeFileMixCallback(callback);
        }
        return  nativeFileMixStart(param,nativeFileMixCallback);
    }

    /**
     * Frees the callback after the native stop; the stop is issued even if no callback existed.
     */
    public int FileMixStop(){
        int ret = nativeFileMixStop();
        if(nativeFileMixCallback != 0) {
            EngineManager.getInstance().getEngineCallback().destroyFileNativeMixCallback(nativeFileMixCallback);
            nativeFileMixCallback = 0;
        }
        return ret;
    }

    /**
     * Both restart methods pass the retry count and error flag unchanged to the native engine,
     * without testing the device handle.
     */
    public int RestartPlayoutIfneeded(int retryCount, boolean error){
        return  nativeRestartPlayoutIfneeded(retryCount,error);
    }
    public int RestartRecordIfneeded(int retryCount, boolean error){
        return  nativeRestartRecordIfneeded(retryCount,error);
    }
    
    private native int nativeFileMixStart(FileMixParam param,long callback);
    private native int  nativeFileMixStop();
    private native boolean nativeIsRecording();
    private native int nativeVolumeChanged(int streamType, int volume);
    private native int nativeHeadSetChanged(boolean pluged);


    /**
     * Video settings read from the init JSON, one set for normal and one for HD; the private
     * constructor starts both as VideoParams with width, height and frame rate 0.
     */
    public static class EngineParams {
        private VideoParams videoParams;
        private VideoParams videoParamsHD;
        private EngineParams() {
            videoParams = new VideoParams();
            videoParamsHD = new VideoParams();
        }
        public VideoParams getVideoParams() {
            return videoParams;
        }
        public VideoParams getVideoParamsHD() {
            return videoParamsHD;
        }

        /**
         * Read-only width, height and frame rate of one video configuration.
         */
        public static class VideoParams {
            private int width;
            private int height;
            private int framerate;
            public int getWidth() {
                return width;
            }
            public int getHeight() {
                return height;
            }
            public int getFrameRate() {
                return framerate;
            }
        }
    }
}
