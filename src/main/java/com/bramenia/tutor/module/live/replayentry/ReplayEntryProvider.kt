package com.bramenia.tutor.module.live.replayentry

import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.PastReplayMark

/**
 * Fallback used by ReplayEntry when no ReplayEntryService is registered; every call is accepted
 * and nothing is shown.
 */
class ReplayEntryProvider : ReplayEntryService {
    override fun newBuilder(): ReplayEntryBuilder = NoOpReplayEntryBuilder()
    override fun show(baseFragment: BaseFragment, episode: Episode, position: Long) { /* no-op */ }

    /**
     * Each setter returns the same instance so chained calls still compile, while both starts
     * always answer false and build() returns the builder itself.
     */
    private class NoOpReplayEntryBuilder : ReplayEntryBuilder {
        override fun setFragment(baseFragment: BaseFragment) = this
        override fun setEpisode(episode: Episode) = this
        override fun setPosition(position: Int) = this
        override fun setMarks(pastReplayMarks: List<PastReplayMark>) = this
        override fun setMuted(muted: Boolean) = this
        override fun setMarkEnabled(markEnabled: Boolean) = this
        override fun startReplay() = false
        override fun setShowProgress(showProgress: Boolean) = this
        override fun startCachedReplay() = false
        override fun build() = this
    }
}
