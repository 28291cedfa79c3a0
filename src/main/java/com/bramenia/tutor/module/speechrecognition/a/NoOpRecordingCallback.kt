/*
 * A base MicrophoneRecordingCallback in which every callback does nothing, so a subclass overrides
 * only the events it needs, as the manager's recording listener does for AAC data and no-speech
 * timeouts.
 */
package com.bramenia.tutor.module.speechrecognition.a

import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback

open class NoOpRecordingCallback : MicrophoneRecordingCallback {

    override fun onNoSpeechTimeoutEvent() {
    }

    override fun onMicrophoneRecordedAacData(aacData: ByteArray?, level: Int, vad: Int) {
    }

    override fun onMicrophoneRecordedOpusData(opusData: ByteArray?, level: Int, vad: Int) {
    }

    override fun onMicrophoneRecordedPcmData(pcmData: ByteArray?, level: Int) {
    }

    override fun onMicrophoneRecordedIsacData(isacData: ByteArray?, level: Int, vad: Int) {
    }
}
