/*
 * Callback that asks the fragment's view model to show its notification.
 */
package com.bramenia.tutor.module.lessonhome

internal class RefreshAction(private val fragment: LessonHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showNotification()
    }
}
