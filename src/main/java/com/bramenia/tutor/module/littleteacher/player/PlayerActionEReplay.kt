/*
 * A no-argument callback that, when invoked, finishes the fragment with its exit animation.
 */
package com.bramenia.tutor.module.littleteacher.player

internal class PlayerActionEReplay(private val fragment: PreviewVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        execute()
    }

    private fun execute() {
        fragment.finishWithAnimation()
    }
}
