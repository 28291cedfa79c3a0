/*
 * Observer that opens the QA replay room on the fragment for each episode event whose
 * getContentIfNotHandled yields a value; a null event or null content does nothing.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.viewmodel.Event

internal class EpisodeUpdateObserver(private val fragment: MentorQAListFragment) : Observer<Event<Episode>> {

    override fun onChanged(episodeEvent: Event<Episode>?) {
        onEpisodeUpdated(episodeEvent)
    }

    private fun onEpisodeUpdated(episodeEvent: Event<Episode>?) {
        val episode = episodeEvent?.getContentIfNotHandled() ?: return
        fragment.launchQAReplayRoom(episode)
    }
}
