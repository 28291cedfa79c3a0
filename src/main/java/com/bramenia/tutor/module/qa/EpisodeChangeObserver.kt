/*
 * Observer that opens the QA live room on the fragment for each episode event whose
 * getContentIfNotHandled yields a value; a null event or null content does nothing.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.viewmodel.Event

internal class EpisodeChangeObserver(private val fragment: MentorQAListFragment) : Observer<Event<Episode>> {
    override fun onChanged(episodeEvent: Event<Episode>?) {
        onEpisodeChanged(episodeEvent)
    }

    private fun onEpisodeChanged(episodeEvent: Event<Episode>?) {
        val episode = episodeEvent?.getContentIfNotHandled() ?: return
        fragment.launchQALiveRoom(episode)
    }
}
