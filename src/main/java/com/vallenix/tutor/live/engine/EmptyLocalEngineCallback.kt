/*
 * Supplies a LocalEngineCallback whose methods all do nothing, so the local engine can be started
 * without handling video, audio stream or recording events.
 */
package com.vallenix.tutor.live.engine

import com.vallenix.engine.sdk.api.LocalEngineCallback

class EmptyLocalEngineCallback : LocalEngineCallback {
    override fun onVideoFrameReceived(senderUserId: Int, type: Int) {
    }

    override fun audioStreamTypeChanged(audioStreamType: Int) {
    }

    override fun onRecordError(level: Int, code: Int) {
    }

    override fun onRecordFileReady(filePath: String?) {
    }

    override fun onAudioRecordingStart() {
    }

    override fun onAudioRecordingStop() {
    }
}
