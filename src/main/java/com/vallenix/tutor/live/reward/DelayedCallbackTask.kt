/*
 * A coroutine block that waits 1.5 seconds and then asks the given reward callback to dismiss.
 */
package com.vallenix.tutor.live.reward

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackTask(private val callback: WebAppRewardPresenter.RewardLifeCycleCallback) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500)
        callback.onDismiss()
    }
}
