/*
 * Click closure that hands both hooks to the episode status helper: entering syncs read episodes,
 * and exiting clears the read-episode ids.
 */
package com.bramenia.tutor.module.episode.base.mediator

import com.bramenia.android.mediator.closure.ClickClosure
import com.bramenia.tutor.module.episode.base.status.EpisodeStatusHelper

class EpisodeMediatorListener : ClickClosure {
    override fun onEnter() {
        EpisodeStatusHelper.syncReadEpisodes()
    }

    override fun onExit() {
        EpisodeStatusHelper.clearReadEpisodeIds()
    }
}
