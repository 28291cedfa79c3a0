package com.vallenix.tutor.live.module.grouppk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 隐藏小组PK互动课件loading。
 */
internal class HideLoadingAfterDelay(
        private val presenter: GroupPKPresenter
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loading view is hidden after 8 seconds unless this coroutine is cancelled first.
        delay(8_000)
        presenter.v.hidePKRoundInteractionQuiz(false)
    }
}
