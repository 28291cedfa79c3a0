/*
 * Passes each reported scroll position to the view model, which saves it.
 */
package com.bramenia.tutor.module.lessonhome

internal class ScrollPositionListener(private val fragment: LessonHomeFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        onPositionChanged(position)
    }

    fun onPositionChanged(it: Int) {
        fragment.viewModel.savePosition(it)
    }
}
