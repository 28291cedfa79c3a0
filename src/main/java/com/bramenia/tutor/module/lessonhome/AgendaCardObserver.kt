/*
 * Forwards agenda card updates from a LiveData of events to the fragment, along with the string
 * paired with the card.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair

internal class AgendaCardObserver(private val fragment: LessonHomeFragment) : Observer<Event<Pair<EpisodeAgendaCard, String>>> {
    override fun onChanged(value: Event<Pair<EpisodeAgendaCard, String>>?) {
        // Does nothing for a null event, or when getContentIfNotHandled returns null.
        value?.getContentIfNotHandled()?.let {
            fragment.updateAgendaCard(it.first, it.second)
        }
    }
}
