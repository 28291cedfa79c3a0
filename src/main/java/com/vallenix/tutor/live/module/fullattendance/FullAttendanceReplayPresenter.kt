/*
 * Replay presenter that always requests the rank with version 0 and, on success, trims the item
 * list to its first entries before passing it to onFullAttendanceRankReady; errors pass null
 * instead. Replay has no reward, so the reward hook is empty and the combined reward-and-rank step
 * only shows the rank.
 */
package com.vallenix.tutor.live.module.fullattendance

import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import retrofit2.Call

/**
 * 回放的case
 */
class FullAttendanceReplayPresenter : FullAttendancePresenter() {

    override fun asyncFetchRankList() {
        repo.fetchRankList(0, object : RetryCallback<FullAttendanceRank>() {
            override fun onSuccess(call: Call<FullAttendanceRank>?, result: FullAttendanceRank) {
                if (result.fullAttendanceRankItems != null) {
                    // take keeps at most 10 items, so a 25-item list becomes 10 and a 4-item list
                    // stays 4.
                    result.fullAttendanceRankItems = result.fullAttendanceRankItems.take(FULL_ATTENDANCE_REPLAY_ITEM_LIMIT)
                }
                onFullAttendanceRankReady(result)
            }

            override fun onError(call: Call<FullAttendanceRank>?, error: ApiError) {
                onFullAttendanceRankReady(null)
            }
        })
    }

    /**
     * 回放不存在奖励~
     */
    override fun showRewardWhenRankNotSupport() {
    }

    override fun showRewardAndFullAttendanceRank() {
        showFullAttendanceRank()
    }

    companion object {
        private const val FULL_ATTENDANCE_REPLAY_ITEM_LIMIT = 10
    }
}
