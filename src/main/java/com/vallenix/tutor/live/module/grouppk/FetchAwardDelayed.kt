/*
 * Runs FetchAwardBody for the same round and award stage under a 3,000 ms time limit.
 */
package com.vallenix.tutor.live.module.grouppk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * 在3秒超时限制内获取并展示奖励。
 */
internal class FetchAwardDelayed(
        private val presenter: GroupPKPresenter,
        private val pkRoundType: Int,
        private val pkRoundKey: String,
        private val pkSettleTime: Long,
        private val awardStage: GroupPKPresenter.AwardStage
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the limit passes, the body is cancelled while suspended, and its catch shows the
        // fetch error.
        withTimeout(3_000, FetchAwardBody(presenter, pkRoundType, pkRoundKey, pkSettleTime, awardStage))
    }
}
