/*
 * A no-argument callback that finishes the fragment with its exit animation.
 */
package com.bramenia.tutor.module.littleteacher.player

internal class PlayerActionE(private val fragment: PreviewVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        execute()
    }

    private fun execute() {
        fragment.finishWithAnimation()
    }
}
