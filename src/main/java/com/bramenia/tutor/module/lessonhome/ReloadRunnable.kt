/*
 * Runnable that, like RefreshRunnable, asks the fragment's view model to refresh.
 */
package com.bramenia.tutor.module.lessonhome

internal class ReloadRunnable(
    private val fragment: LessonHomeFragment
) : Runnable {

    override fun run() {
        fragment.viewModel.refresh()
    }
}
