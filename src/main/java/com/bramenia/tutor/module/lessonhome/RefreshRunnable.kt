/*
 * Runnable that asks the fragment's view model to refresh.
 */
package com.bramenia.tutor.module.lessonhome

internal class RefreshRunnable(
    private val fragment: LessonHomeFragment
) : Runnable {

    override fun run() {
        fragment.viewModel.refresh()
    }
}
