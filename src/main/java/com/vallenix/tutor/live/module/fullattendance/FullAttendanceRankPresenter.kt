/*
 * Repository for the full-attendance rank list: it requests the episode's ranking through a cached
 * api and passes the outcome to the caller through a RetryCallback wrapper set to at most 3
 * retries, while user attendance and release come from the base class.
 */
package com.vallenix.tutor.live.module.fullattendance

import com.vallenix.tutor.live.module.fullattendance.api.CachedFullAttendanceApi
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import retrofit2.Call

/**
 * 全勤人数Repository
 *

 */
class FullAttendanceRankPresenter(episodeId: Int, teamId: Int) : BaseFullAttendancePresenter(episodeId, teamId) {

    /**
     * This is a separate instance from the base class's private api, used here only for rank
     * requests.
     */
    private val api: CachedFullAttendanceApi = CachedFullAttendanceApi()

    /**
     * 查询排行榜
     */
    override fun fetchRankList(id: Long, callback: RetryCallback<FullAttendanceRank>?) {
        api.getFullAttendanceRank2(episodeId).enqueue(
                RankCallback(callback)
                        .setMaxRetries(3))
    }

    /**
     * Forwards both outcomes to the wrapped callback; when that callback is null, results are
     * dropped.
     */
    private class RankCallback(private val callback: RetryCallback<FullAttendanceRank>?) : RetryCallback<FullAttendanceRank>() {

        override fun onSuccess(call: Call<FullAttendanceRank>?, result: FullAttendanceRank) {
            callback?.onSuccess(call, result)
        }

        override fun onError(call: Call<FullAttendanceRank>?, error: ApiError) {
            callback?.onError(call, error)
        }
    }

    companion object
}
