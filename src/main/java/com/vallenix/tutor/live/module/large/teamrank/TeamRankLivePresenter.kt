/*
 * Loads the team battle ranking for the live room and passes it to a RankList callback.
 * asyncFetchRankList builds the board from biz data, taken from widgetStateBizCache or else
 * fetched through BizApi. It adds the current team's member entry and hands the result to
 * showTeamRankWithBizData. Any ApiError on that path falls back to fetchRankListFromApi, which
 * launches RankFetchCoroutine. Both paths capture rankVersion when they start, so a result can be
 * checked against later changes.
 */
package com.vallenix.tutor.live.module.large.teamrank

import android.util.Log
import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.module.liverank.BizRank
import com.vallenix.tutor.live.module.liverank.BizRankItem
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.module.liverank.RankCallbacks
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.vallenix.tutor.live.util.shrink
import com.bramenia.android.common.helper.GsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * 直播间对战排名榜
 */
class TeamRankLivePresenter : TeamRankPresenter() {

    override fun fetchRankListFromApi(rankId: Long, callback: RankCallbacks.Callback2<RankList>?) {
        // Taken before the request so the callbacks can compare it with rankVersion once the
        // response arrives.
        val fetchVersion = rankVersion
        val rankKey = getRankKey(rankId)
        val teamId = getTeamId()
        val internalCallback = object : RetryCallback<TeamRank>() {
            override fun onSuccess(call: Call<TeamRank>?, result: TeamRank) {
                // A success is delivered only if the version is unchanged and rankId is still
                // latestRankId. An error checks only the version, so it is reported even after
                // latestRankId moves to another rank.
                val isLatest = fetchVersion == rankVersion && rankId == latestRankId
                if (isLatest) {
                    callback?.onSuccess(convertTeamRank2RankList(result))
                }
            }

            override fun onError(call: Call<TeamRank>?, error: ApiError) {
                if (rankVersion == fetchVersion) {
                    callback?.onError(error)
                }
            }
        }
        // The coroutine runs on uiScope and reports through internalCallback, which applies the
        // staleness checks above.
        uiScope.launch(block = RankFetchCoroutine(rankKey, fetchVersion, teamId, internalCallback, 10))
    }

    override fun asyncFetchRankList(rankId: Long, callback: RankCallbacks.Callback2<RankList>?) {
        val fetchVersion = rankVersion
        // Without a latest widget state, default type and key values are used for both the cache
        // lookup and the BizApi request.
        val lastBizType = latestWidgetState?.stateData?.bizType ?: -1
        val lastBizKey = latestWidgetState?.stateData?.bizKey ?: ""
        // When the cache yields parsed data, the BizApi request at the Elvis below is skipped.
        val cachedBizData: TeamRankBizData? = parseRankBizData(widgetStateBizCache.getBizByKey(lastBizKey))
        val rankKey = getRankKey(rankId)
        val teamId = getTeamId()
        val episodeId = getEpisodeId()
        val internalCallback = object : RankCallbacks.Callback2<TeamRankBizData> {
            override fun onSuccess(response: TeamRankBizData) {
                showTeamRankWithBizData(rankId, fetchVersion, response, callback)
            }

            override fun onError(error: ApiError) {
                // Any failure while building the board from biz data retries through the plain
                // rank API with the same callback.
                fetchRankListFromApi(rankId, callback)
            }
        }
        uiScope.launch {
            try {
                // Every exception inside, including the null and wrong-type checks, is rethrown
                // wrapped by ApiError.ofCause, so the outer catch receives it.
                val bizRank: TeamRankBizData = cachedBizData ?: withContext(Dispatchers.IO) {
                    try {
                        val body = BizApi.getBizBody(lastBizType, lastBizKey, episodeId)
                        val result: BizRank? = GsonHelper.fromJson(body?.string(), TeamRankBizData::class.java)
                        Log.i("LiveRankFetcher", "biz rank api result: $result")
                        if (result == null) {
                            throw ApiError.ofMessage("response is null")
                        }
                        if (result !is TeamRankBizData) {
                            throw ApiError.ofMessage("response type match error")
                        }
                        result
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "biz rank api failure, $e")
                        throw ApiError.ofCause(e)
                    }
                }
                // A failed member request never aborts the board: an unsuccessful response or
                // exception yields null, and the list is shown without the team's entry.
                val memberItem = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRankMember(rankKey, teamId, fetchVersion).execute()
                        Log.i("LiveRankFetcher", "member rank api response: $response")
                        if (response.isSuccessful) {
                            val item = response.body()
                            return@withContext TeamRankItem::class.java
                                .getConstructor(LiveRankItem::class.java)
                                .newInstance(item) as LiveRankItem
                        }
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "member rank api failure, $e")
                    }
                    null
                } as TeamRankItem?
                val memberBizItem: BizRankItem? = memberItem?.toTeamRankItemBiz()
                // If either the list or the member item is missing, bizRank is passed on
                // unchanged.
                val bizRankList = bizRank.getBizRankList<BizRankItem>() as? MutableList<BizRankItem>
                if (bizRankList != null && memberBizItem != null) {
                    // shrink(10) runs before the team check, so the team is only looked up among
                    // the entries that remain.
                    bizRankList.shrink(10)
                    // 本队不在榜单中时补充到列表末尾
                    bizRankList.firstOrNull { it.teamId == memberBizItem.teamId }
                        ?: bizRankList.add(memberBizItem)
                }
                // Called inside the try, so an ApiError thrown while showing the board also
                // triggers the API fallback.
                internalCallback.onSuccess(bizRank)
            } catch (error: ApiError) {
                internalCallback.onError(error)
                Log.e("LiveRankFetcher", "fetchRankListViaBiz error: ${error.message}")
            }
        }
    }

    private fun convertTeamRank2RankList(teamRank: TeamRank): RankList {
        // If ranks is null, the RankList gets null items rather than an empty list.
        return RankList(items = teamRank.ranks?.map { it.toRankListItem() }?.toMutableList())
    }
}
