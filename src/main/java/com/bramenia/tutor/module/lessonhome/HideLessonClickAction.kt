/*
 * Records the hide-lesson click, then hides the selected card using that card's own hidden flag
 * and product id.
 */
package com.bramenia.tutor.module.lessonhome

internal class HideLessonClickAction(private val fragment: LessonHomeFragment) : Function0<Unit> {
    override fun invoke() {
        hideLesson()
    }

    fun hideLesson() {
        fragment.trackClick("/click/lessonHomePage/hideLesson")
        // The click is tracked even when no card is selected; in that case nothing is hidden.
        fragment.viewModel.selectedCard()?.also { card ->
            fragment.viewModel.hideLesson(card.hiddenEnabled, card.productId)
        }
    }
}
