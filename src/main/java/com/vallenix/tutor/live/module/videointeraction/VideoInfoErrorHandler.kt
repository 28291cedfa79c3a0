/*
 * When loading video info fails, shows an error dialog whose retry restarts the interaction. This
 * happens only while the presenter still treats the captured state as current.
 */
package com.vallenix.tutor.live.module.videointeraction

import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState

internal class VideoInfoErrorHandler(val presenter: VideoInteractionPresenter,
                                     private val state: VideoInteractionState,
                                     private val config: VideoInteractionConfig) : () -> Unit {

    override operator fun invoke() {
        if (presenter.isCurrentInteraction(state)) {
            presenter.v.showVideoInfoErrorDialog {
                // This is checked again because another interaction may have become current while
                // the dialog was open.
                if (presenter.isCurrentInteraction(state)) {
                    presenter.doStartVideoInteraction(config, state)
                }
            }
        }
    }
}
