/*
 * Declares the device operations used by the engine layer: speech level queries, choosing the
 * front capture device or not, and starting and stopping microphone recording.
 */
package com.vallenix.tutor.engine.agent.acl

import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo

interface DeviceApi {

    fun getSpeechInputLevel() : Int

    fun getSpeechOutputLevel(type: Int) : Int

    fun setCaptureDevice(isFront: Boolean): Int

    fun startRecordingMicrophone(callback: MicrophoneRecordingCallback): Int

    fun stopRecordingMicrophone() : RecordingMicrophoneInfo?

}
