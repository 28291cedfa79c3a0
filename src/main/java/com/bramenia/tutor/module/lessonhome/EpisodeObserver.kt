/*
 * Passes each unhandled episode event to the fragment, unpacking the pair into the episode and its
 * Boolean flag.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair

internal class EpisodeObserver(private val fragment: LessonHomeFragment) : Observer<Event<Pair<Episode, Boolean>>> {
    override fun onChanged(value: Event<Pair<Episode, Boolean>>?) {
        // Ignores null events and content that getContentIfNotHandled does not return.
        value?.getContentIfNotHandled()?.let { (episode, boolean) -> fragment.updateEpisode(episode, boolean) }
    }
}
