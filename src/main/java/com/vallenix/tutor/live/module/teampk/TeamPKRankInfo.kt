package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.module.teampk.view.TeamPKRankView

/**
 * 战队排名信息
 */
data class TeamPKRankInfo(
        /** 老师名字 */
        val teacherName: String,
        /** 老师头像 */
        val teacherAvatarID: String,
        val result: PKResult?,
        val teams: List<TeamPKRankTeamInfo>,
        val pageCount: Int,
        val page: Int,
        val rankType: TeamPKRankView.RankType
)
