/*
 * Keeps the audio mode, playout stream type and record source for the audio engine, and switches
 * them between a play state and a record state. Settings come from AndroidModeVolumeParams, whose
 * built-in defaults setEngineParams can replace from a JSON string. startRecording moves to the
 * record stream and mode and asks the engine device to restart playout and recording;
 * resetPlayModeAndStreamType moves back. Stream type changes go to VolumeStreamChangedCallback.
 * With built-in AEC disabled, the getters report STREAM_MUSIC and the MIC source, and recording
 * keeps MODE_NORMAL.
 */
package com.vallenix.engine.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder.AudioSource;

import com.vallenix.engine.common.helper.GsonHelper;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;
import com.vallenix.engine.sdk.impl.EngineManager;

import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class VolumeManager {
    /**
     * Target type of the JSON parsed in setEngineParams; only the nested androidModeVolumeParams
     * object is used.
     */
    private static class EngineParameters {
        private EngineParameters.AndroidModeVolumeParams androidModeVolumeParams;

        EngineParameters() {
            androidModeVolumeParams = new AndroidModeVolumeParams();
        }

        private static class AndroidModeVolumeParams {
            private int volumeStreamForPlay = AudioManager.STREAM_MUSIC;
            private int volumeStreamForRecord = AudioManager.STREAM_MUSIC;
            private int modeForPlay = AudioManager.MODE_NORMAL;
            private int modeForRecord = AudioManager.MODE_IN_CALL;
            private int recordSource = AudioSource.VOICE_COMMUNICATION;
            /**
             * Copied into WebRtcAudioManager.useOpenSLES only by setEngineParams.
             */
            private int useOpenSLES = 0;
        }
    }

    private AudioManager audioManager;

    /**
     * Raw playout stream; callers read it through getCurrentAudioStreamType, which may substitute
     * STREAM_MUSIC.
     */
    private int currentAudioStreamType;

    /**
     * Set after a successful parse, so a later call with keepOldSetting true keeps the first
     * params.
     */
    private boolean engineParamsSet = false;

    private boolean disableBuiltinAec = false;

    private EngineParameters.AndroidModeVolumeParams params;

    // 标记是否已经调用过 startRecording
    private boolean hasStartRecord = false;

    /**
     * Starts in the play state: default params, with the play stream and play mode applied at
     * once.
     */
    public VolumeManager(VolumeStreamChangedCallback callback) {
        audioManager = (AudioManager) EngineManager.getInstance().getAppContext()
            .getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;

        params = new EngineParameters.AndroidModeVolumeParams();
        currentAudioStreamType = params.volumeStreamForPlay;
        audioManager.setMode(params.modeForPlay);
    }

    public void DisableBuiltinAec(boolean disable) {
        disableBuiltinAec = disable;
    }

    /**
     * A null parse result, or one without androidModeVolumeParams, changes nothing and leaves
     * engineParamsSet false. On success the play stream and play mode are applied directly, with
     * no stream-type callback or device restart.
     */
    public synchronized void setEngineParams(String strParam, boolean keepOldSetting) {
        if (keepOldSetting && engineParamsSet) {
            return;
        }
        EngineParameters engineParams = GsonHelper.fromJson(strParam, EngineParameters.class);
        if (engineParams != null && engineParams.androidModeVolumeParams != null) {
            params = engineParams.androidModeVolumeParams;
            WebRtcAudioManager.useOpenSLES = params.useOpenSLES;
            currentAudioStreamType = params.volumeStreamForPlay;
            audioManager.setMode(params.modeForPlay);
            engineParamsSet = true;
        }
    }

    public synchronized void startRecording() {
        // The callback fires only when the stream type actually changes.
        if (currentAudioStreamType != params.volumeStreamForRecord) {
            currentAudioStreamType = params.volumeStreamForRecord;
            if (callback != null) {
                callback.audioStreamTypeChanged(currentAudioStreamType);
            }
        }

        // With built-in AEC disabled the mode stays normal, matching the STREAM_MUSIC and MIC
        // values the getters return.
        audioManager.setMode(disableBuiltinAec ? AudioManager.MODE_NORMAL : params.modeForRecord);

        // The device restarts run only when the engine and its device exist; the mode and stream
        // change either way.
        if (EngineManager.getInstance() != null
                && EngineManager.getInstance().getDevice() != null) {
            EngineManager.getInstance().getDevice().RestartPlayoutIfneeded(
                    getCurrentAudioStreamType(), true);

            EngineManager.getInstance().getDevice().RestartRecordIfneeded(
                    getCurrentRecordSource(), false);
        }

        hasStartRecord = true;
    }

    public void stopRecording() {
        resetPlayModeAndStreamType();
    }

    /**
     * hasStartRecord is passed to the playout restart and then cleared, so a second reset in a row
     * passes false.
     */
    public synchronized void resetPlayModeAndStreamType() {
        if (currentAudioStreamType != params.volumeStreamForPlay) {
            currentAudioStreamType = params.volumeStreamForPlay;
            if (callback != null) {
                callback.audioStreamTypeChanged(currentAudioStreamType);
            }
        }
        audioManager.setMode(params.modeForPlay);

        if (EngineManager.getInstance() != null
                && EngineManager.getInstance().getDevice() != null) {
            EngineManager.getInstance().getDevice()
                    .RestartPlayoutIfneeded(getCurrentAudioStreamType(), hasStartRecord);
        }

        hasStartRecord = false;
    }

    public void resetSpeaker() {
        WebRtcAudioTrack.setSpeakerMute(false);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public synchronized int getCurrentAudioStreamType() {
        return disableBuiltinAec ? AudioManager.STREAM_MUSIC : currentAudioStreamType;
    }

    public synchronized int getCurrentRecordSource() {
        return disableBuiltinAec ? AudioSource.MIC : params.recordSource;
    }

    /**
     * Leaves params.modeForPlay as is, so the next reset applies that stored mode again.
     */
    public synchronized void setModeForPlay(int mode) {
        audioManager.setMode(mode);
    }

    /**
     * Sends no stream-type callback, and the next startRecording or reset replaces the value from
     * params.
     */
    public void setVolumeStreamForPlay(int type) {
        currentAudioStreamType = type;
        if (EngineManager.getInstance() != null
                && EngineManager.getInstance().getDevice() != null) {
            EngineManager.getInstance().getDevice()
                    .RestartPlayoutIfneeded(getCurrentAudioStreamType(), false);
        }
    }

    private VolumeStreamChangedCallback callback;
}
