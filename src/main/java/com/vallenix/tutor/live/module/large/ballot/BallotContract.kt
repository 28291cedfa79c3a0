/*
 * Defines the MVP contract for a ballot. The presenter takes the chosen answer and decides whether
 * percentages are shown. The view shows or hides the ballot, shows loading and statistics, and
 * receives the submit outcome.
 */
package com.vallenix.tutor.live.module.large.ballot

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.data.ballot.Vote
import com.vallenix.tutor.live.module.large.ballot.model.BallotInfo
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo

interface BallotContract {

    interface Presenter : com.vallenix.tutor.live.common.mvp.Presenter<View2> {

        /**
         * 是否公布统计百分比.
         */
        val isDisplayPercent: Boolean

        /**
         * 提交答案.
         */
        fun submitBallotVote(selected: Choice)
    }

    interface View2 : MvpView {

        /**
         * 公布未开始的投票.
         */
        fun showBallot(info: BallotInfo)

        /**
         * 隐藏投票.
         */
        fun hideBallot()


        /**
         * 展示统计结果.
         */
        fun showResult(statistics: BallotStatisticsInfo)

        /**
         * 提交答案中.
         */
        fun showLoading()

        /**
         * The vote may be null, and the flag usually comes from the presenter's isDisplayPercent.
         */
        fun showVote(vote: Vote?, isDisplayPercent: Boolean)

        fun onSubmitSuccess()

        fun onSubmitFailed()
    }
}
