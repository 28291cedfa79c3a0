/*
 * Turns an event holding an agenda card and its episode card into a click call on the fragment's
 * view model, and keeps the pair's order as the argument order.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.viewmodel.Event

internal class AgendaCardPairObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>> {

    override fun onChanged(event: Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>?) = accept(event)

    fun accept(event: Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>?) {
        // The view model is reached through the fragment on every call, and a null event or null
        // content leaves it untouched.
        event?.getContentIfNotHandled()?.let { fragment.viewModel.handleEpisodeClick(it.first, it.second) }
    }
}
