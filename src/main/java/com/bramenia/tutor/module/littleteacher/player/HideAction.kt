/*
 * A no-argument callback that hides the fragment's status view when invoked.
 */
package com.bramenia.tutor.module.littleteacher.player

internal class HideAction(private val fragment: PreviewVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        execute()
    }

    private fun execute() {
        fragment.setStatusVisible(false)
    }
}
