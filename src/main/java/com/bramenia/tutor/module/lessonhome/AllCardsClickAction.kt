/*
 * Records the all-cards click on the lesson home fragment, then opens all cards for the view
 * model's class id.
 */
package com.bramenia.tutor.module.lessonhome

internal class AllCardsClickAction(private val fragment: LessonHomeFragment) : Function0<Unit> {
    override fun invoke() {
        trackAllCards()
    }

    fun trackAllCards() {
        fragment.trackClick("/click/lessonHomePage/allCards")
        fragment.openAllCards(fragment.viewModel.classId())
    }
}
