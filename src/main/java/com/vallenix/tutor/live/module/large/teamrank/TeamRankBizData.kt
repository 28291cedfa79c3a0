/*
 * Business-side team leaderboard exposing TeamRankItemBiz entries through BizRank's generic
 * accessor.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.module.liverank.BizRank
import com.vallenix.tutor.live.module.liverank.BizRankItem

class TeamRankBizData : BizRank() {
    var rankList: List<TeamRankItemBiz>? = null

    override fun <T : BizRankItem> getBizRankList(): List<T>? {
        // Null rankList yields null; elements are not type-checked.
        return rankList as? List<T>
    }
}
