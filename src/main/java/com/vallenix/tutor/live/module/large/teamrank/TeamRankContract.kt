/*
 * Declares the two sides of the team score rank. One is a RoomView that shows a RankList or hides
 * the panel; the other is the presenter action the view asks for the retry tip's bundle.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.common.mvp.RoomView
import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.ui.TipRetryView.TipRetryBundle

/**
 * Contract of the team score rank panel of the large room.
 */
interface TeamRankContract {

    interface TeamRankView : RoomView {
        /**
         * rankList is null when the fetch failed; myTeamId marks the own team's row.
         */
        fun showRank(rankList: RankList?, myTeamId: Int)

        /**
         * Takes no data, because hiding needs neither the list nor the team id.
         */
        fun hideRank()
    }

    /**
     * Its single member is the one call the view makes back to its owner.
     */
    interface TeamRankPresenterActions {
        /**
         * What the retry tip shows, and what its retry runs, when the rank can't be fetched.
         */
        fun getRankTipRetryBundle(): TipRetryBundle
    }
}
