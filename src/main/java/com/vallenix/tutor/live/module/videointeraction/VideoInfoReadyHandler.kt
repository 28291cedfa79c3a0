/*
 * Once video info arrives, wraps the config, state and info in a request and asks the presenter
 * for the sync position, with closure objects as its success and error callbacks.
 */
package com.vallenix.tutor.live.module.videointeraction

import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState
import com.vallenix.tutor.live.video.VideoInfo

internal class VideoInfoReadyHandler(val presenter: VideoInteractionPresenter,
                                     val state: VideoInteractionState,
                                     val config: VideoInteractionConfig) : (VideoInfo) -> Unit {

    override operator fun invoke(videoInfo: VideoInfo) {
        // Results for an interaction that is no longer current are dropped.
        if (presenter.isCurrentInteraction(state)) {
            val request = VideoInteractionRequest(config, state, videoInfo)
            presenter.getVideoInteractionSyncPosition(request,
                VideoInteractionPresenterAClosure(this, request), VideoInteractionPresenterAClosure2(this))
        }
    }
}
