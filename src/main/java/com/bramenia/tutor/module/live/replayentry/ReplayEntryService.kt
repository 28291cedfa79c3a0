/*
 * Contract that ReplayEntry forwards to: it creates builders and shows an episode at a Long
 * position.
 */
package com.bramenia.tutor.module.live.replayentry

import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.Episode

interface ReplayEntryService {
    fun newBuilder(): ReplayEntryBuilder
    fun show(baseFragment: BaseFragment, episode: Episode, position: Long)
}
