package com.vallenix.tutor.live.module.teampk

/**
 * 战队排名信息
 */
data class TeamPKRankTeamInfo(
        val teamName: String,

        /** 是否高亮 */
        val highlight: Boolean
)
