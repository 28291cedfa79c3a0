/*
 * Resolves a team rank list during replay by trying three sources in turn: biz data already in the
 * widget-state cache, then locally stored biz text when offline, then an asynchronous biz request.
 * Any parsed TeamRankBizData goes to showTeamRankWithBizData. If the request fails or its body
 * does not parse, fetchRankListFromApi asks the replay rank API for the list, with retries, and
 * passes the result to the callback. rankVersion and latestRankId come from the parent presenter
 * and decide whether a late result is still wanted.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.state.TeamRankStateWidgetData
import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.module.liverank.RankCallbacks.Callback2
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.network.api.replay.ReplayTeamRankApi
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.bramenia.android.common.helper.GsonHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException

class TeamRankReplayPresenter : TeamRankPresenter() {
    private val rankApi: ReplayTeamRankApi = ReplayTeamRankApi()

    override fun asyncFetchRankList(rankId: Long, callback: Callback2<RankList>?) {
        val widgetState: WidgetState<TeamRankStateWidgetData>? = latestWidgetState
        // bizType falls back to -1 and bizKey to an empty string when there is no widget state or
        // state data, and both are still used in the lookups below.
        val bizType: Int = widgetState?.stateData?.bizType ?: -1
        val widgetState2: WidgetState<TeamRankStateWidgetData>? = this.latestWidgetState
        val bizKey: String = widgetState2?.stateData?.bizKey ?: ""
        // A cache entry that is missing or fails to parse gives null, which moves on to the
        // offline and network sources.
        val rankBizData: TeamRankBizData? = parseRankBizData(this.widgetStateBizCache.getBizByKey(bizKey))
        // Read once, so the asynchronous paths below use the version from when this fetch started.
        val rankVersion: Long = this.rankVersion
        if (rankBizData != null) {
            showTeamRankWithBizData(rankId, rankVersion, rankBizData, callback)
            return
        }
        if (isOffline()) {
            // Offline playback reads the biz text stored for this episode; if it is absent or does
            // not parse, the code still goes on to the network request.
            val bizText: String? = BizApi.getBizText(getEpisodeId(), bizType, bizKey)
            val offlineRankBizData: TeamRankBizData? = bizText?.let({ parseRankBizData(it) })
            if (offlineRankBizData != null) {
                showTeamRankWithBizData(rankId, rankVersion, offlineRankBizData, callback)
                return
            }
        }
        BizApi.getBizAsync(bizType, bizKey, getEpisodeId(),
                object : RetryCallback<ResponseBody>() {
                    override fun onSuccess(call: Call<ResponseBody>?, responseBody: ResponseBody?) {
                        val rankBizData: TeamRankBizData? = responseBody?.let({ parseRankBizData(it) })
                        if (rankBizData != null) {
                            // This path passes the rankVersion captured above, not the value
                            // current when the response arrives.
                            showTeamRankWithBizData(rankId, rankVersion, rankBizData, callback)
                        } else {
                            // A body that cannot be read or parsed is handled like a failure and
                            // falls back to the rank list API.
                            fetchRankListFromApi(rankId, callback)
                        }
                    }

                    override fun onError(call: (Call<ResponseBody>?), error: ApiError?) {
                        fetchRankListFromApi(rankId, callback)
                    }
                })
    }

    override fun fetchRankListFromApi(rankId: Long, callback: Callback2<RankList>?) {
        val rankVersion: Long = this.rankVersion
        this.rankApi.getRankList2(rankId, getEpisodeId(), getTeamId()).enqueue(
                object : RetryCallback<RankList>() {
                    override fun onSuccess(call: Call<RankList>?, rankList: RankList) {
                        // Results of requests that are no longer current are dropped
                        if (rankVersion == this@TeamRankReplayPresenter.rankVersion && rankId == this@TeamRankReplayPresenter.latestRankId) {
                            if (null != callback) {
                                callback.onSuccess(rankList)
                            }
                        }
                    }

                    override fun onError(call: (Call<RankList>?), apiError: ApiError) {
                        // Errors reach the callback without the version and rank id check that
                        // success goes through.
                        callback?.onError(apiError)
                    }
                }.setMaxRetries(RETRY_COUNT) as Callback<RankList>)
    }

    private fun parseRankBizData(rankString: String?): TeamRankBizData? {
        return GsonHelper.fromJson3(rankString, TeamRankBizData::class.java)
    }

    /**
     * Reads the whole body as text; an IOException during the read becomes null, so the caller's
     * null check takes the fallback path.
     */
    private fun parseRankBizData(responseBody: ResponseBody): TeamRankBizData? {
        return parseRankBizData(try {
            responseBody.string()
        } catch (e: IOException) {
            null
        })
    }

    companion object {
        /**
         * Passed to setMaxRetries on the rank list request.
         */
        private const val RETRY_COUNT: Int = 3
    }
}
