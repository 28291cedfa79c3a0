/*
 * One student's row in a score ranking, with their team, ordinal position and score.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.common.data.BaseData

data class ScoreRankItem(
        val studentId: Int,
        val studentName: String?,
        val teamId: Int,
        val teamName: String?,
        val ordinal: Int,
        val score: Double
) : BaseData()
