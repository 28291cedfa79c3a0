/*
 * Records the transfer click, then asks the view model to transfer the class given by its own
 * class id.
 */
package com.bramenia.tutor.module.lessonhome

internal class TransferClickAction(private val fragment: LessonHomeFragment) : Function0<Unit> {
    override fun invoke() {
        trackTransfer()
    }

    fun trackTransfer() {
        fragment.trackClick("/click/lessonHomePage/transfer")
        fragment.viewModel.transfer(fragment.viewModel.classId())
    }
}
