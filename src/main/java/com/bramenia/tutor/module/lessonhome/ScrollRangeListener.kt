/*
 * Passes each reported first and last visible range to the view model, which saves both.
 */
package com.bramenia.tutor.module.lessonhome

internal class ScrollRangeListener(private val fragment: LessonHomeFragment) : Function2<Int, Int, Unit> {
    override fun invoke(first: Int, last: Int) {
        onRangeChanged(first, last)
    }

    fun onRangeChanged(first: Int, last: Int) {
        fragment.viewModel.saveRange(first, last)
    }
}
