/*
 * Exposes a microphone recorder; the result may be null.
 */
package com.vallenix.tutor.live.room.engine

import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder

interface AudioRecorderProvider {
    fun getAudioRecorder(): MicrophoneRecorder?
}
