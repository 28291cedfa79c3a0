/*
 * Maps a zero-based rank to its rank icon drawable id, so rank 0 gives the 1st-place icon.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import com.vallenix.tutor.live.R

object RankIconMapper {
    fun getRankIcon(rank: Int): Int {
        return when (rank) {
            0 -> R.drawable.live_group_pk_round_rank_score_rank_1st_icon
            1 -> R.drawable.live_group_pk_round_rank_score_rank_2nd_icon
            2 -> R.drawable.live_group_pk_round_rank_score_rank_3rd_icon
            3 -> R.drawable.live_group_pk_round_rank_score_rank_4th_icon
            4 -> R.drawable.live_group_pk_round_rank_score_rank_5th_icon
            5 -> R.drawable.live_group_pk_round_rank_score_rank_6th_icon
            else -> R.drawable.live_group_pk_round_rank_score_rank_6th_icon
        }
    }
}
