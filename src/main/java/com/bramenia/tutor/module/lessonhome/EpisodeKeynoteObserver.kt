/*
 * Forwards an episode, its keynote pages and an optional flag to the fragment's
 * updateEpisodeKeynote.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.viewmodel.Event

internal class EpisodeKeynoteObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Triple<Episode, List<KeynotePage>, Boolean?>>> {

    override fun onChanged(event: Event<Triple<Episode, List<KeynotePage>, Boolean?>>?) = accept(event)

    fun accept(event: Event<Triple<Episode, List<KeynotePage>, Boolean?>>?) {
        // The third value is nullable and is passed through unchanged, so the fragment receives
        // null when the event carries none.
        event?.getContentIfNotHandled()?.let { fragment.updateEpisodeKeynote(it.first, it.second, it.third) }
    }
}
