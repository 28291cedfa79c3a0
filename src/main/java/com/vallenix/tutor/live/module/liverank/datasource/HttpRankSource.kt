/*
 * Loads leaderboards over HTTP only. release() fetches the current rank key, and the shared
 * callback passes on results whose version is not below the last one accepted. Changing the key
 * resets that version to zero. reset() and the push callbacks do nothing here.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import retrofit2.Call

/**
 * 使用HTTP来读取排行榜
 */
@Deprecated(message = "灰度结束后删除")
class HttpRankSource<T: LiveRank, Item: LiveRankItem> @JvmOverloads constructor(
        var receiver: RankCallback<T, Item>,
        private val httpRankFetcher: HttpRankFetcher<T>,
        private var pageSize: Int = 10
) : RankSource<T, Item> {

    private var rankKey: String? = null

    private var version: Long = 0L

    private val fetchCallback: RetryCallback<T> = object : RetryCallback<T>() {
        override fun onSuccess(call: Call<T>?, result: T) {
            // An equal version still passes, so a refetch that returns the same version is
            // delivered again. An older response, for example version 5 after 7, is dropped.
            if (result.version >= version) {
                version = result.version
                receiver.onSuccess(result)
            }
        }

        override fun onError(call: Call<T>?, error: ApiError) {
            receiver.onError(error)
        }
    }

    override fun reset() {}
    override fun release() {
        requestRank()
    }
    override fun onRankData(rank: T?, key: String?) {}
    override fun onRankData(item: Item?, key: String?) {}

    override fun setRankKey(rankKey: String) {
        if (this.rankKey == rankKey) {
            return
        }
        this.rankKey = rankKey
        resetVersion()
    }

    private fun requestRank() {
        // If no key has been set, release() sends no request.
        rankKey?.let {
            httpRankFetcher.fetch(fetchCallback, it, pageSize)
        }
    }

    private fun resetVersion() {
        this.version = 0L
    }
}
