/*
 * Open base for MediaPlayerEngineCallback in which each override has an empty body, so a subclass
 * overrides only the completion, error, seek, bell or decoding events it needs.
 */
package com.vallenix.tutor.live.engine.player

open class DefaultMediaPlayerEngineCallback : MediaPlayerEngineCallback {
    override fun onCompletion(id: Int) {
    }

    override fun onError(id: Int, what: Int, extra: Int) {
    }

    override fun onInfo(id: Int, what: Int, extra: Int) {
    }

    override fun onPrepared(id: Int) {
    }

    override fun onDecodingOneFrameElapsed(playerId: Int, timeMs: Int) {
    }

    override fun onBellEnd(playerId: Int) {
    }

    override fun onOpenFileFailed(playerId: Int, filename: String?) {
    }

    override fun onSeekComplete(playerId: Int, seekId: Int) {
    }

}
