/*
 * Supplies team score ranks to the live room's rank view. The latest team-rank widget state and
 * its biz are cached as they arrive, and fetchTeamScoreRank reads them to build the RankCallbacks
 * request. If that request fails, the rank API is called instead. Either result is stored in
 * scoreRankList and passed to the callback together with totalScoreRankList. If fetch runs before
 * any widget state has arrived, the ids fall back to -1.
 */
package com.vallenix.tutor.live.module.large.stimulation

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback
import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.data.stimulation.RankListItem
import com.vallenix.tutor.live.engine.common.userdata.Biz
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.state.TeamRankStateWidgetData
import com.vallenix.tutor.live.module.biz.BizDataType
import com.vallenix.tutor.live.module.large.teamrank.TeamRankBizData
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.RankCallbacks
import com.vallenix.tutor.live.module.speaking2.BizCache
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import retrofit2.Call

class LiveRankLivePresenter : LiveRankPresenter() {

    /**
     * Filled from each accepted widget state and looked up by bizKey during fetch.
     */
    private val widgetStateBizCache = BizCache()
    private var latestTeamRankWidgetState:WidgetState<TeamRankStateWidgetData>? = null

    private val job = Job()
    /**
     * Coroutines passed through uiScope to getTeamRank run on the main dispatcher under the shared
     * job.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override fun onTeamRankWidgetStateData(widgetState: WidgetState<*>?) {
        // Null states and states carrying other widget data are dropped, so the previously stored
        // team-rank state stays in use.
        if (widgetState?.widgetData !is TeamRankStateWidgetData){
            return
        }
        val teamRankWidgetState = widgetState as WidgetState<TeamRankStateWidgetData>
        this.latestTeamRankWidgetState = teamRankWidgetState
        widgetStateBizCache.updateBiz(widgetState)
    }

    /**
     * Uses the already loaded ranks if present; otherwise loads the team rank from the widget's biz data,
     * falling back to the rank API on error.
     */
    override fun fetchTeamScoreRank(callback: QuestionLoadCallback<RankList, RankList>?) {
        // Returns early only when both lists are loaded and a callback exists; with a null
        // callback the ranks are requested again.
        if (scoreRankList != null && totalScoreRankList != null && callback != null) {
            callback.accept(scoreRankList, totalScoreRankList)
            return
        }

        v.showLoading()
        val teamRankWidgetStateData = latestTeamRankWidgetState?.stateData
        // Until a team-rank state has been received, rankId, version and bizType default to -1,
        // and the cache lookup uses the default key.
        val rankId = teamRankWidgetStateData?.rankId ?: -1
        val rankCode = teamRankWidgetStateData?.teamScoreRankVersion ?: -1
        val bizType = teamRankWidgetStateData?.bizType ?: -1
        val bizKey = teamRankWidgetStateData?.bizKey ?: ""
        val biz = widgetStateBizCache.getBizByKey(bizKey)
        val teamRankBizData = parseRankBizData(biz)

        val callbacks = RankCallbacks
        // On error this does not show an error directly; it retries through the rank API, and only
        // that call's failure reaches showError.
        callbacks.getTeamRank(uiScope, getRankKey(rankId), teamId, getEpisodeId(), rankCode, teamRankBizData, type = bizType, bizKey = bizKey, maxCount = 10, rankCallback = object : RankCallbacks.Callback2<TeamRankBizData> {
            override fun onSuccess(result: TeamRankBizData) {
                val rankList = convertTeamRankBizData2RankList(result)
                this@LiveRankLivePresenter.onTeamRankListResult(rankList, callback)
            }

            override fun onError(error: ApiError) {
                fetchTeamScoreRankFromApi(callback)
            }
        })
    }

    private fun getRankKey(rankId: Long):String{
        // The format receives the episode id first and the rank id second, so the format's
        // placeholders must follow that order.
        return String.format(LiveRankEnum.TEAM_RANK.format, getEpisodeId(), rankId)
    }

    private fun parseRankBizData(biz: Biz?): TeamRankBizData? {
        // A null result passes through, but a non-null parse result of another type makes the cast
        // throw ClassCastException.
        return BizDataType.parse(biz) as TeamRankBizData?
    }

    private fun fetchTeamScoreRankFromApi(callback: QuestionLoadCallback<RankList, RankList>?) {
        this.liveRankApi.getTeamScoreRankList2(getEpisodeId(), teamId).enqueue(object : RetryCallback<RankList>() {
            override fun onSuccess(call: Call<RankList>, scoreResult: RankList) {
                this@LiveRankLivePresenter.onTeamRankListResult(scoreResult, callback)
            }

            override fun onError(call: Call<RankList>, error: ApiError) {
                this@LiveRankLivePresenter.v.showError()
            }
        })
    }

    private fun onTeamRankListResult(scoreRankList: RankList?, callback: QuestionLoadCallback<RankList, RankList>?) {
        // Only the score list is replaced; totalScoreRankList is passed on as it stands and may
        // still be null.
        this.scoreRankList = scoreRankList
        this.v.hideLoading()
        if (callback != null) {
            callback.accept(this.scoreRankList, this.totalScoreRankList)
        }
    }

    /**
     * Each biz entry maps to one item, so three entries give a three-item list with the biz
     * rankId. Null data gives an empty list with rankId -1.
     */
    private fun convertTeamRankBizData2RankList(teamRankBizData: TeamRankBizData?):RankList{
        val rankListItems = ArrayList<RankListItem>()
        teamRankBizData?.rankList?.forEach {
            rankListItems.add(it.toRankListItem())
        }
        return RankList(false, teamRankBizData?.rankId ?: -1, rankListItems)
    }

}
