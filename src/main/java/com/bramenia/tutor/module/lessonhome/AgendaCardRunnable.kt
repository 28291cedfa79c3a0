/*
 * Deferred task that binds one agenda card at a given index through the view model, then reports
 * that same card to the fragment's tracking.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard

internal class AgendaCardRunnable(
    private val fragment: LessonHomeFragment,
    private val card: EpisodeAgendaCard,
    private val index: Int
) : Runnable {

    override fun run() {
        fragment.viewModel.bindAgendaCard(card, index)
        fragment.trackAgendaCard(card)
    }
}
