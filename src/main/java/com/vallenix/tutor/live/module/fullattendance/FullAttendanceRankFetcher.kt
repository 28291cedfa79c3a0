/*
 * Loads the full-attendance rank for live rooms from LiveRankApi inside a coroutine and delivers
 * it through a RetryCallback as a FullAttendanceRank. The main rank request runs first, then the
 * current member's own entry, each on Dispatchers.IO. A failed rank request ends the fetch with
 * onError, while a failed member request only leaves out the member's entry. The member entry is
 * merged into the rank list before liveRankCallback converts the whole result with convertLiveRank
 * and forwards it.
 */
package com.vallenix.tutor.live.module.fullattendance

import android.util.Log
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank
import com.vallenix.tutor.live.module.fullattendance.data.LiveFullAttendanceRank
import com.vallenix.tutor.live.module.fullattendance.data.LiveFullAttendanceRankItem
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

internal class FullAttendanceRankFetcher(episodeId: Int, teamId: Int): BaseFullAttendancePresenter(episodeId, teamId) {
    override fun fetchRankList(episodeId: Long, callback: RetryCallback<FullAttendanceRank>) {
        val rankScope = scope
        val request = formatRankRequest()
        val teamId = teamId

        val liveRankCallback = object :
            RetryCallback<LiveFullAttendanceRank>() {
            override fun onSuccess(call: Call<LiveFullAttendanceRank>?, result: LiveFullAttendanceRank) {
                val convertResult = convertLiveRank(result)
                callback?.onSuccess(null, convertResult)
            }

            override fun onError(call: Call<LiveFullAttendanceRank>?, error: ApiError) {
                callback?.onError(null, error)
            }
        }
        rankScope.launch {
            try {
                val rank = withContext(Dispatchers.IO) {
                    try {
                        // The Retrofit call runs synchronously, which is why it sits on the IO
                        // dispatcher; a non-2xx code or a body that is null or not a
                        // LiveFullAttendanceRank becomes an ApiError.
                        val response = LiveRankApi().fetchRank(request, episodeId).execute()
                        if (!response.isSuccessful) {
                            throw ApiError.ofResponse(response.code(), response.errorBody())
                        }
                        response.body() as? LiveFullAttendanceRank ?: throw ApiError.ofMessage("response body is null")
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "live rank api failure, $e")
                        throw ApiError.ofCause(e)
                    }
                }

                val myItem = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRankMember(request, teamId, episodeId).execute()
                        Log.i("LiveRankFetcher", "member rank api response: $response")
                        if (response.isSuccessful) {
                            // Builds the item by reflection through its LiveRankItem constructor
                            // from the response body.
                            LiveFullAttendanceRankItem::class.java.getConstructor(LiveRankItem::class.java).newInstance(response.body())
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "member rank api failure, $e")
                        null
                    }
                }
                liveRankCallback?.let {
                    val rankList = rank.getRankList<LiveFullAttendanceRankItem>()
                    // The member's entry is merged only when the list is mutable and the member
                    // request produced an item; otherwise the rank is forwarded unchanged.
                    if (rankList is MutableList<LiveFullAttendanceRankItem>) {
                        if (myItem != null) {
                            rankList.shrink(10)
                            // 榜单里没有自己时，把自己的排名补进去
                            val contains = rankList.any { it.member == myItem.member }
                            if (!contains) {
                                rankList.add(myItem)
                            }
                        }
                    }
                    it.onSuccess(null, rank)
                }
            } catch (e: ApiError) {
                liveRankCallback?.onError(null, e)
            }
        }
    }

    private fun formatRankRequest() : String {
        return String.format(LiveRankEnum.FULL_ATTENDANCE_RANK.format, episodeId)
    }

    /**
     * Missing extra data yields scoreCommitted false and scoreRankId 0, and null ranks give a null
     * item list rather than an empty one.
     */
    private fun convertLiveRank(rank: LiveFullAttendanceRank) : FullAttendanceRank {
        val scoreCommitted = rank.extraObj?.scroreCommitted ?: false
        val scoreRankId = rank.extraObj?.scoreRankId ?: 0L
        val rankList = rank.ranks?.map { it.toFullAttendanceRankItem() }
        return FullAttendanceRank(scoreCommitted, scoreRankId, rankList)
    }
}
