/*
 * Team correct-rate rank list; ranks is set only inside this class, and getRankList returns it
 * cast to the caller's item type.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

class TeamCorrectRank : LiveRank() {
    var ranks: List<TeamCorrectRankItem>? = null
        private set

    override fun <T : LiveRankItem> getRankList(): List<T>? {
        return ranks as? List<T>
    }
}
