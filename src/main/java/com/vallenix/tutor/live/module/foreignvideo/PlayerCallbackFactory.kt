/*
 * Builds the player engine callback for a foreign-video presenter. Each event whose id differs
 * from the presenter's playerId is dropped. Open-failure, completion, error, seek and prepare
 * events are forwarded by posting to the presenter's handler. Info events are only logged, and
 * per-frame decode times update running statistics directly.
 */
package com.vallenix.tutor.live.module.foreignvideo

import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.module.foreignvideo.log.ForeignVideoLogger

class PlayerCallbackFactory(
    private val presenter: BaseForeignVideoPresenter
) : () -> DefaultMediaPlayerEngineCallback {

    /**
     * Lets the factory be passed as a function, and each call returns a new callback object.
     */
    override fun invoke(): DefaultMediaPlayerEngineCallback {
        return createCallback()
    }

    fun createCallback(): DefaultMediaPlayerEngineCallback {
        return object : DefaultMediaPlayerEngineCallback() {
            override fun onOpenFileFailed(id: Int, filepath: String?) {
                // Events from any other player id are ignored, and the same check opens every
                // callback below.
                if (id != presenter.playerId) return
                // Posting runs presenter logic on the handler's thread, not the engine's callback
                // thread.
                presenter.handler.post {
                    presenter.onEngineOpenFileFailed(filepath)
                }
            }

            override fun onCompletion(id: Int) {
                if (id != presenter.playerId) return
                // The position is read when the callback fires, before the posted work runs.
                val position = MediaPlayerEngineHelper.getPosition(id)
                ForeignVideoLogger.log("onCompletion", "id", id, "position", position, "duration", presenter.videoDuration)
                presenter.handler.post {
                    presenter.onCompletion()
                }
            }

            override fun onError(id: Int, what: Int, extra: Int) {
                if (id != presenter.playerId) return
                ForeignVideoLogger.log("onError", "id", id, "what", what, "extra", extra)
                presenter.handler.post {
                    presenter.onError(what, extra)
                }
            }

            /**
             * Logged only, with nothing forwarded to the presenter.
             */
            override fun onInfo(id: Int, what: Int, extra: Int) {
                if (id != presenter.playerId) return
                ForeignVideoLogger.log("onInfo", "id", id, "what", what, "extra", extra)
            }

            override fun onSeekComplete(id: Int, seekId: Int) {
                if (id != presenter.playerId) return
                ForeignVideoLogger.log("onSeekComplete", "id", id, "seekId", seekId, "seekTo", MediaPlayerEngineHelper.getPosition(presenter.playerId), "lastState", presenter.playerState)
                presenter.handler.post {
                    presenter.onSeekComplete()
                }
            }

            override fun onPrepared(id: Int) {
                if (id != presenter.playerId) return
                ForeignVideoLogger.log("onPrepared", "id", id)
                presenter.handler.post {
                    presenter.onPrepared()
                }
            }

            override fun onDecodingOneFrameElapsed(id: Int, time_ms: Int) {
                if (id != presenter.playerId) return
                // Runs on the callback thread without posting, so these counters are updated off
                // the handler.
                presenter.totalDecodeCount++
                presenter.totalDecodeTime += Math.min(time_ms, 40)
                // Each frame counts at most 40 ms. For example, frames of 10 and 100 ms give a
                // total of 50, a count of 2 and an average of 25.
                presenter.avgDecodeTime = presenter.totalDecodeTime / presenter.totalDecodeCount
            }
        }
    }
}
