package com.vallenix.tutor.live.module.teampk

/**
 * 战队比赛结果信息
 */
data class TeamPKResultInfo(
        val ourName: String,
        val ourScore: Int,
        val competitorName: String,
        val competitorScore: Int
)
