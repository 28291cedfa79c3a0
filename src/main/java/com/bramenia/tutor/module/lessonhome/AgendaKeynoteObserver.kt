/*
 * Passes agenda cards, keynote names and a flag from a one-shot event to the fragment's
 * updateAgendaKeynote, in the triple's order.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.viewmodel.Event

internal class AgendaKeynoteObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>> {

    override fun onChanged(event: Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>?) = accept(event)

    fun accept(event: Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>?) {
        // The boolean third element is forwarded as is. Nothing here checks that the two lists are
        // non-empty or match in size.
        event?.getContentIfNotHandled()?.let { fragment.updateAgendaKeynote(it.first, it.second, it.third) }
    }
}
