/*
 * Loads a PK round's info and passes it to the presenter to show the single-round award. It does
 * nothing when the presenter reports that the round's interactive quiz is already displayed. A
 * null load or any exception shows a round fetch error typed by pkRoundType and writes a debug
 * log.
 */
package com.vallenix.tutor.live.module.grouppk

import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import kotlinx.coroutines.CoroutineScope

/**
 * 执行展示单轮奖的逻辑。
 */
internal class FetchPKRoundBody(
        private val presenter: GroupPKPresenter,
        private val pkRoundType: Int,
        private val pkRoundKey: String,
        private val pkSettleTime: Long
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val roundResult = presenter.checkRoundAlreadyDisplayed(pkRoundType, pkRoundKey, pkSettleTime)
            if (roundResult == GroupPKPresenter.RoundDisplayedResult.INTERACTIVE_QUIZ_DISPLAYED) {
                // Returning here skips the load, the display and any error message.
                return
            }
            // The repository is asked to load every time this point is reached, with no cached
            // info consulted first.
            val roundInfo = presenter.repository.loadRoundInfo(pkRoundType, pkRoundKey,
                    pkSettleTime)
            if (roundInfo == null) {
                presenter.debugLog
                        .putField("pkRoundType", pkRoundType)
                        .putField("pkRoundKey", pkRoundKey)
                        .putField("pkSettleTime", pkSettleTime)
                        .logEvent("fetchAndShowPKRound/pkRoundInfoNull")
                presenter.v.showRoundFetchError(GroupPKState.PKRoundType.fromValue(pkRoundType))
            } else {
                // Any check result other than INTERACTIVE_QUIZ_DISPLAYED reaches here and is
                // forwarded along with the loaded info.
                presenter.showPKRound(roundResult, pkRoundType, pkRoundKey, pkSettleTime, roundInfo)
            }
        } catch (e: Exception) {
            // Cancellation from FetchPKRoundDelayed's time limit is an Exception subtype and also
            // ends here.
            presenter.v.showRoundFetchError(GroupPKState.PKRoundType.fromValue(pkRoundType))
            presenter.debugLog
                    .putField("pkRoundType", pkRoundType)
                    .putField("pkRoundKey", pkRoundKey)
                    .putField("pkSettleTime", pkSettleTime)
                    .putField("exception", e)
                    .logEvent("fetchAndShowPKRound/exception")
        }
    }
}
