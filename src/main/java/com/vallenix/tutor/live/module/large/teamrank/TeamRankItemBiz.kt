/*
 * Business-side team rank entry: BizRankItem's id, ordinal and score plus season and honor
 * details, convertible into a display RankListItem.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.data.stimulation.Honor
import com.vallenix.tutor.live.data.stimulation.HonorType
import com.vallenix.tutor.live.data.stimulation.RankListItem
import com.vallenix.tutor.live.module.liverank.BizRankItem

class TeamRankItemBiz(
    teamId: Int = 0,
    ordinal: Int = 0,
    score: Int = 0,
    // 赛季 id
    val episodeId: Int = 0,
    // 团队名
    val teamName: String? = null,
    // 要佩戴荣誉的类型
    val optionalHonorType: Int? = null,
    // 荣誉勋章 id
    val honorId: Long? = null,
    // 勋章类型
    val honorType: Int? = null
) : BizRankItem(teamId, ordinal, score) {

    fun toRankListItem(): RankListItem {
        // The teamId handed to BizRankItem is reused as the display id; a null honorType shows as
        // HonorType.UNKNOWN.value.
        return RankListItem(
            teamId,
            teamName ?: "",
            ordinal,
            score,
            mutableListOf(Honor(honorType ?: HonorType.UNKNOWN.value))
        )
    }
}
