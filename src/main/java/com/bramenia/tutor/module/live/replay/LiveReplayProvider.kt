/*
 * Adapts the replay entry service to ReplayHelper. Both building a replay entry and showing a
 * replay delegate straight to it, and the fragment, episode and start position pass through
 * unchanged.
 */
package com.bramenia.tutor.module.live.replay

import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.live.replayentry.ReplayEntryBuilder
import com.bramenia.tutor.module.live.replayentry.ReplayEntryService

class LiveReplayProvider : ReplayEntryService {
    override fun newBuilder(): ReplayEntryBuilder = ReplayHelper.newInstance()
    override fun show(baseFragment: BaseFragment, episode: Episode, startNpt: Long) {
        ReplayHelper.startReplay(baseFragment, episode, startNpt)
    }
}
