/*
 * Sends one leaderboard HTTP request for a rank key and page size, and reports the result through
 * the RetryCallback.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.network.RetryCallback

/**
 * 每个排行榜需要自己定义获取排行的HTTP请求。
 */
interface HttpRankFetcher<T: LiveRank> {

    fun fetch(callback: RetryCallback<T>, rankKey: String, pageSize: Int)
}
