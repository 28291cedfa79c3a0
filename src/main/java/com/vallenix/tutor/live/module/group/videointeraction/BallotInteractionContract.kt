/*
 * Defines the contract for showing ballot-driven hand actions. The presenter exposes an episode id
 * and a logger and also handles user data. The view renders ballots or gestures, and the data
 * source checks, submits and cancels choices by ballot id.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers

interface BallotInteractionContract {

    interface BallotDataSource {

        /**
         * Suspends, so callers must run it from a coroutine.
         */
        suspend fun hasVoted(ballotId: Long): Boolean

        fun submitChoice(ballotId: Long, choice: Choice)

        fun cancelChoice(ballotId: Long, choice: Choice)
    }

    interface View2 : MvpView {

        fun showBallot(resId: Int, type: BallotType, ballotId: Long, imageAssetUrl: String?)

        fun showGesture(resId: Int, ballotId: Long, imageAssetUrl: String?)
    }

    interface Presenter : com.vallenix.tutor.live.common.mvp.Presenter<BallotInteractionContract.View2>, UserDataHandlers.UserDataHandler {

        val frog: FrogLogger

        val episodeId: Int
    }
}
