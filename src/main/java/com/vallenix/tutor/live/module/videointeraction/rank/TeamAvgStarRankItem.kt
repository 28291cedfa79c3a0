/*
 * One team's row in an average-star ranking, with its ordinal and an integer delta score.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.common.data.BaseData

data class TeamAvgStarRankItem(
        val teamId: Int,
        val ordinal: Int,
        val avgStarCount: Double,
        val teamName: String?,
        val deltaScore: Int
) : BaseData()
