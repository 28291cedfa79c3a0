/*
 * Team leaderboard whose items are exposed through LiveRank's generic list accessor.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

class TeamRank : LiveRank() {
    var ranks: List<TeamRankItem>? = null

    override fun <T : LiveRankItem> getRankList(): List<T>? {
        // Erasure means only the list type is checked, not its elements.
        return ranks as? List<T>
    }
}
