/*
 * Adapts the ballot contract's view callbacks to a few abstract hooks, so each widget only
 * supplies its root view, a log and the drawing of each stage. Each callback forwards to exactly
 * one hook, and hideBallot and showLoading both lead to showVotingStage. Only showBallot changes
 * visibility directly; every other change in what shows is left to the subclass.
 */
package com.vallenix.tutor.live.module.large.ballot.widget

import android.view.View
import com.vallenix.tutor.live.data.ballot.Vote
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.large.ballot.BallotContract
import com.vallenix.tutor.live.module.large.ballot.model.BallotInfo
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo

/**
 * Base of the ballot widgets: turns the presenter's view calls into the panel's stages.
 * Started: choices shown; submitting (hideBallot): choices locked; back to started after a failed
 * submit (onSubmitSuccess): choices usable again; submitted: own vote; ended (onSubmitFailed): hidden.
 */
abstract class AbstractBallotPanel(protected val submitHandler: ChoiceSubmitHandler) : BallotContract.View2 {

    companion object {
        /**
         * Shared by every panel; QuickBallotViewWrapper shows at most these eight, so a ballot
         * with ten choices gets options A to H.
         */
        private val CHOICE_KEYS = listOf("A", "B", "C", "D", "E", "F", "G", "H")
    }

    /** Keys of the options in order; statistics and votes name options by these keys. */
    protected fun getChoiceKeys(): List<String> = CHOICE_KEYS

    abstract fun getView(): View

    abstract fun getDebugLog(): IDebugLog

    abstract fun showStatistics(ballotStatistics: BallotStatisticsInfo)

    abstract fun showVoteResult(vote: Vote?, withAnim: Boolean)

    abstract fun showVotingStage()

    abstract fun showResultStage()

    abstract fun showSubmitStage()

    abstract fun setVotingEnabled(enabled: Boolean)

    override fun showBallot(info: BallotInfo) {
        getDebugLog().info("showBallot", "ballotId", info.ballotId, "type", info.type)
        getView().visibility = View.VISIBLE
        setVotingEnabled(true)
    }

    override fun hideBallot() {
        showVotingStage()
    }

    override fun showResult(statistics: BallotStatisticsInfo) {
        showStatistics(statistics)
    }

    override fun showLoading() {
        showVotingStage()
    }

    override fun showVote(vote: Vote?, isDisplayPercent: Boolean) {
        getDebugLog().info("showVote", "hasVote", vote != null)
        // isDisplayPercent reaches the subclass as withAnim; the log records only whether a vote
        // exists, not which choice it holds.
        showVoteResult(vote, isDisplayPercent)
    }

    override fun onSubmitSuccess() {
        showResultStage()
    }

    override fun onSubmitFailed() {
        getDebugLog().info("closeBallot")
        showSubmitStage()
    }

    /**
     * The base holds nothing to free; the views belong to the subclass.
     */
    override fun release() {
    }
}
