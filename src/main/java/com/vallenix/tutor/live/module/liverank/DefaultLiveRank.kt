/*
 * Fallback rank whose list is empty rather than null.
 */
package com.vallenix.tutor.live.module.liverank

class DefaultLiveRank : LiveRank() {
    override fun <T : LiveRankItem> getRankList(): List<T>? {
        return emptyList()
    }
}
