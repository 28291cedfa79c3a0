/*
 * Receives a rank source's output: onSuccess gets the leaderboard to show, and onError gets the
 * ApiError of a failed request.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError

/**
 * 应用于排行榜中，T为排行榜的类型，Item为每一个成员的类型。
 */
interface RankCallback<in T: LiveRank, in Item: LiveRankItem> {
    fun onSuccess(rank: T)
    fun onError(error: ApiError)
}
