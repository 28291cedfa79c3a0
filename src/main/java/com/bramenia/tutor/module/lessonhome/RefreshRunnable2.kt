/*
 * Asks the lesson home view model to refresh each time it runs.
 */
package com.bramenia.tutor.module.lessonhome

internal class RefreshRunnable2(private val fragment: LessonHomeFragment) : Runnable {
    override fun run() {
        fragment.viewModel.refresh()
    }
}
