/*
 * Runs FetchPKRoundBody for the given round under a 3,000 ms time limit.
 */
package com.vallenix.tutor.live.module.grouppk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * 在3秒超时限制内获取并展示单轮奖。
 */
internal class FetchPKRoundDelayed(
        private val presenter: GroupPKPresenter,
        private val pkRoundType: Int,
        private val pkRoundKey: String,
        private val pkSettleTime: Long
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On expiry the suspended body is cancelled, and its catch reports the round fetch error.
        withTimeout(3_000, FetchPKRoundBody(presenter, pkRoundType, pkRoundKey, pkSettleTime))
    }
}
