/*
 * Rank list of correct-answer counts, served through the generic LiveRank list accessor.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

class CorrectCountRank : LiveRank() {

    companion object {
        /**
         * Top-N size limit, static for Java callers and changeable only inside this class.
         */
        @JvmStatic
        var maxTopNRankSize = 11
            private set
    }

    var ranks: List<CorrectCountRankItem>? = null

    /**
     * Returns ranks cast to the caller's item type, or null when ranks is null.
     */
    override fun <T : LiveRankItem> getRankList(): List<T>? {
        return ranks as? List<T>
    }
}
