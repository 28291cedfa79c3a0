/*
 * A callback that hides the status view first, then calls the view model's execute.
 */
package com.bramenia.tutor.module.littleteacher.player

internal class ResetAndRetryAction(private val fragment: PreviewVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        execute()
    }

    private fun execute() {
        fragment.setStatusVisible(false)
        fragment.viewModel.execute()
    }
}
