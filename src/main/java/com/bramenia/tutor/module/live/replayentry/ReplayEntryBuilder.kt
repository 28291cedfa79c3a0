package com.bramenia.tutor.module.live.replayentry

import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.PastReplayMark

/**
 * 链式构建 ReplayEntry 的构建器
 */
interface ReplayEntryBuilder {
    /**
     * Setters return the builder for chaining; build() also returns a ReplayEntryBuilder, so
     * callers may keep chaining after it.
     */
    fun setFragment(baseFragment: BaseFragment): ReplayEntryBuilder
    fun setEpisode(episode: Episode): ReplayEntryBuilder
    /**
     * Position is an Int here, while show() takes a Long.
     */
    fun setPosition(position: Int): ReplayEntryBuilder
    fun setMarks(pastReplayMarks: List<PastReplayMark>): ReplayEntryBuilder
    fun setMuted(muted: Boolean): ReplayEntryBuilder
    fun setMarkEnabled(markEnabled: Boolean): ReplayEntryBuilder
    /** Opens the replay online; false when the episode can't be resolved. */
    fun startReplay(): Boolean
    fun setShowProgress(showProgress: Boolean): ReplayEntryBuilder
    /** Opens the replay from the offline cache. */
    fun startCachedReplay(): Boolean
    fun build(): ReplayEntryBuilder
}
