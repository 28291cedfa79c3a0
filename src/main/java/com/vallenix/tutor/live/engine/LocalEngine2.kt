/*
 * Starts and stops the local engine and serves as a MicrophoneRecorder whose recording goes
 * through DeviceEngineWrapper. startEngine must come first: it starts the engine with a no-op
 * callback and then registers the media player dispatcher.
 */
package com.vallenix.tutor.live.engine

import com.vallenix.engine.sdk.api.EngineSdk
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper

object LocalEngine2 : MicrophoneRecorder {
    @JvmStatic
    fun startEngine(streamVolumeType : Int) {
        EngineSdk.startLocalEngine(EmptyLocalEngineCallback(), streamVolumeType)
        // The dispatcher is registered after the engine starts; stopEngine does not unregister it.
        MediaPlayerEngineHelper.registerCallback(MediaPlayerCallbackDispatcher.getInstance())
    }

    @JvmStatic
    fun stopEngine() {
        EngineSdk.stopLocalEngine()
    }

    /**
     * audioTrackInfo and groupUsers are ignored; recording always goes through DeviceEngineWrapper.
     */
    override fun startMicrophoneRecording(audioTrackInfo: AudioTrackInfo?,
                                          callback: MicrophoneRecordingCallback,
                                          groupUsers: LongArray?): Int {
        return DeviceEngineWrapper.startRecordingMicrophone(callback)
    }

    override fun stopMicrophoneRecording(audioTrackInfo: AudioTrackInfo?): RecordingMicrophoneInfo? {
        return DeviceEngineWrapper.stopRecordingMicrophone()
    }

    /**
     * Returns -1 without touching any engine; stopRecordAndSend likewise returns null.
     */
    override fun startRecordAndSend(): Int = -1

    override fun stopRecordAndSend(): RecordingMicrophoneInfo? = null

    @JvmStatic
    fun setDebug(mute:Boolean){
        // The debug flag is passed straight through as the speaker mute state.
        DeviceEngineWrapper.setSpeakerMute(mute);
    }
}
