/*
 * Callable that re-prepares the fragment's player each time it is invoked.
 */
package com.bramenia.tutor.module.littleteacher.player

class PolicyClickHandlerF(val fragment: BaseVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.callPreparePlayer()
    }
}
