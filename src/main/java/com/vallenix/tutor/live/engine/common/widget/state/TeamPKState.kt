/*
 * Describes a team PK's round, state, per-team scores, winner, paging and rank type. The state and
 * rank type are stored as private raw ints and exposed only as enums through getters, so callers
 * never see the raw codes.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * 小组pk状态
 */
@WidgetDataTag(values = [1, 8])
data class TeamPKState(
        // 第几轮
        val round: Int,
        // 状态码，见State
        private val state: Int,
        // 编码队伍id -> TeamPKInfo
        val codedTeamIdToPKInfos: Map<String, TeamPKInfo>?,
        // 真实队伍id(业务队伍id)
        val teamInfoBizKey: String?,
        // 真实赢队的队伍id(业务队伍id)
        val winnerTeamBizKey: String?,
        // 是否直接进榜展示
        val directShowPK: Boolean,
        // 分页页面size大小
        val pageSize: Int,
        // 分页页码
        val page: Int,
        // 排名类型，见RankType
        private val rankType: Int,
        val groupStatusCode: Int
) : WidgetStateData() {
    /**
     * Searches the enum values one by one; an unknown code such as 250 falls back to INIT instead
     * of throwing.
     */
    fun getState(): State = State.values().find { it.value == state } ?: State.INIT

    /**
     * An unknown code such as 7 falls back to WINNER.
     */
    fun getServerRankType(): RankType = RankType.values().find { it.value == rankType } ?: RankType.WINNER

    enum class State(val value: Int) {
        INIT(0),
        GROUPED(100),
        ROUNDING(200),
        ROUND_END(300),
        GAME_SETTLED(400),
        RANK_OPENED(500),
        RANK_CLOSED(600),
        GROUP_FAIL(700),
    }

    enum class RankType(val value: Int) {
        WINNER(8),  // 赢流
        UP_AND_COMING_STAR(9),  // 蒸蒸日上
        FINAL_WIN(10),  // 决胜
        DREAM_TEAM(11),  // 梦幻组队
    }

    /**
     * The value stored for each coded team id in codedTeamIdToPKInfos, including that team's
     * competitor team id.
     */
    data class TeamPKInfo(
            val score: Int,
            val point: Int,
            val competitorTeamId: String?
    ) : BaseData()
}
