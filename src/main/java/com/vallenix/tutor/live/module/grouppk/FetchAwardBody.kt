/*
 * Loads a group PK round's info and hands its items to the presenter's award display for the
 * chosen award stage. Cached repository round info is used first. A load happens only when the
 * cache is null. A null result or any exception shows the award fetch error and writes a debug
 * log.
 */
package com.vallenix.tutor.live.module.grouppk

import kotlinx.coroutines.CoroutineScope

/**
 * 执行展示奖励的逻辑。
 */
internal class FetchAwardBody(
        private val presenter: GroupPKPresenter,
        private val pkRoundType: Int,
        private val pkRoundKey: String,
        private val pkSettleTime: Long,
        private val awardStage: GroupPKPresenter.AwardStage
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val roundInfo = presenter.repository.roundInfo
                    ?: presenter.debugLog
                            .putField("pkRoundType", pkRoundType)
                            .putField("pkRoundKey", pkRoundKey)
                            .putField("pkSettleTime", pkSettleTime)
                            .logEvent("fetchAndShowAward/pkRoundInfoFullAttendanceNotCached")
                            .let {
                                // Reached only when the cached roundInfo is null, after the
                                // not-cached event is logged.
                                presenter.repository.loadRoundInfo(pkRoundType, pkRoundKey, pkSettleTime)
                            }
            if (roundInfo == null) {
                presenter.debugLog
                        .putField("pkRoundType", pkRoundType)
                        .putField("pkRoundKey", pkRoundKey)
                        .putField("pkSettleTime", pkSettleTime)
                        .logEvent("fetchAndShowAward/pkRoundInfoFullAttendanceNull")
                presenter.v.showAwardFetchError()
            } else {
                // Null items show nothing and report no error.
                roundInfo.items?.let {
                    // Every stage other than PRAISE_VICTORY_GROUP takes the comfort path.
                    when (awardStage) {
                        GroupPKPresenter.AwardStage.PRAISE_VICTORY_GROUP -> {
                            presenter.showAwardWhenPraiseVictoryGroup(it)
                        }
                        else -> {
                            presenter.showAwardWhenComfortOtherGroups(it)
                        }
                    }
                }
            }
        } catch (e : Exception) {
            // A timeout from FetchAwardDelayed is also an Exception subtype, so it lands here too.
            presenter.v.showAwardFetchError()
            presenter.debugLog.putField("pkRoundType", pkRoundType)
                    .putField("pkRoundKey", pkRoundKey)
                    .putField("pkSettleTime", pkSettleTime)
                    .putField("exception", e)
                    .logEvent("fetchAndShowAward/exception")
        }
    }
}
