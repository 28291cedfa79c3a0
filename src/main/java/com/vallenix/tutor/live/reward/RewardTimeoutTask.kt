/*
 * A coroutine block that acts as a load watchdog. After five seconds, unless the page has loaded
 * or the scope is no longer active, it releases the browser, reports an error and shows the native
 * reward with its sound.
 */
package com.vallenix.tutor.live.reward

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class RewardTimeoutTask(private val presenter: WebAppRewardPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Give the page 5 seconds to load, otherwise fall back to the native reward display
        delay(5000)
        val isPageLoaded = presenter.pageLoaded
        val isActive = scope.isActive
        if (isPageLoaded || !isActive) {
            return
        }
        // The error is reported before onShow, and dismissal is scheduled 1.5 seconds later.
        presenter.releaseBrowser()
        presenter.lifeCycleCallback?.onError()
        presenter.lifeCycleCallback?.onShow(presenter.coinCount, presenter.hasRewardCount)
        WebAppRewardPresenter.playRewardSound(presenter.hasRewardCount)
        // The new dismiss job replaces whatever the presenter's loadJob held.
        presenter.loadJob = presenter.launch {
            delay(1500)
            presenter.lifeCycleCallback?.onDismiss()
        }
    }
}
