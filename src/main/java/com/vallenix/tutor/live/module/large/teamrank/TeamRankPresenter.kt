/*
 * Drives the team rank view from room user data: room info, team score state, rank-update pushes,
 * widget states and page states each decide whether the rank is hidden, shown or fetched again.
 * Fetches go through showTeamRank, which records the rank id, clears the view with an empty list
 * and asks the subclass to load the rank asynchronously. Results reach the view only while
 * inOpenState holds. The stored widget state, team score state, latest rank id and rank version
 * are shared by these paths, and showTeamRankWithBizData compares against the last two to discard
 * stale biz data.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.data.stimulation.RankListItem
import com.vallenix.tutor.live.engine.common.userdata.Biz
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.state.TeamRankStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.getTeamRankWidgetState
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreRankUpdated
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState
import com.vallenix.tutor.live.module.biz.BizDataType
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.RankCallbacks
import com.vallenix.tutor.live.module.speaking2.BizCache
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.TipRetryView.TipRetryBundle
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 团队排行榜Presenter
 */
abstract class TeamRankPresenter : RoomP<TeamRankContract.TeamRankView>(),
    UserDataHandlers.UserDataHandler, TeamRankContract.TeamRankPresenterActions {

    /**
     * Rank id of the most recent showTeamRank call. It is 0 until the first call and is reused by
     * the retry button.
     */
    protected var latestRankId: Long = 0

    /** 最新的widgetState  */
    protected var latestWidgetState: WidgetState<TeamRankStateWidgetData>? = null

    private var teamScoreState: TeamScoreState? = null

    /**
     * 根据rank version来拉取rank数据
     * 如果版本号变更了，但rankId没有变更，说明需要去拉最新的rank数据
     */
    protected var rankVersion = -1L

    /**
     * 用于管理widget state biz
     */
    protected val widgetStateBizCache = BizCache()

    /**
     * Cancelled in detach, which also cancels every coroutine started in uiScope.
     */
    protected val job = Job()
    protected val uiScope = CoroutineScope(Dispatchers.Main + job)

    override val viewClass: Class<TeamRankContract.TeamRankView>
        get() = TeamRankContract.TeamRankView::class.java

    companion object {
        /**
         * Shared empty list pushed to the view before each fetch so the previous rank is not left
         * on screen.
         */
        private val EMPTY_RANK_LIST = RankList()
    }

    override fun onUserData(userData: IUserData?) {
        when (userData) {
            is RoomInfo -> {
                // 进房间之后，首先处理 TeamScoreState
                onUserData(userData.teamScoreState)

                // 再处理房间信息中最新的widgetState
                val widgetState = userData.getTeamRankWidgetState()
                onTeamRankWidgetStateData(widgetState)
            }
            is TeamScoreState -> {
                // 更新TeamScoreState
                teamScoreState = userData
                onTeamScoreState()
            }
            is TeamScoreRankUpdated -> {
                // 实时状态，直接根据ID拉取rank数据
                showTeamRank(userData.rankId)
            }
            is WidgetState<*> -> {
                // 处理widget_state数据
                onTeamRankWidgetStateData(userData)
            }
            is PageState -> {
                v.hideRank()
            }
        }
    }

    private fun onTeamScoreState() {
        when (teamScoreState?.state) {
            TeamScoreState.ScoreState.CLOSE -> {
                // 不显示排行榜
                v.hideRank()
            }
            TeamScoreState.ScoreState.OPEN -> {
                // 显示排行榜
                showTeamRank(teamScoreState?.rankId)
            }
            else -> {
            }
        }
    }

    private fun onTeamRankWidgetStateData(widgetState: WidgetState<*>?) {
        val data = widgetState?.widgetData
        // Widget states carrying other widget data are ignored entirely, and the stored state is
        // left untouched.
        if (widgetState != null && data is TeamRankStateWidgetData) {
            latestWidgetState = widgetState as WidgetState<TeamRankStateWidgetData>

            widgetStateBizCache.updateBiz(widgetState)

            // Both comparisons use the values stored before this call. rankVersion starts at -1,
            // so the first state with a non-negative version counts as changed.
            val rankIdChanged = data.rankId != latestRankId
            val rankVersionChanged = data.teamScoreRankVersion != rankVersion

            rankVersion = data.teamScoreRankVersion
            // Native states are obeyed directly. For other client types a refetch happens only
            // while open, with the same rank id and a new version. For example, with latestRankId
            // 5 and rankVersion 3, a state of rank 5 version 4 refetches, while rank 6 does
            // nothing.
            if (data.clientType == TeamRankStateWidgetData.ClientType.NATIVE.value) {
                when {
                    data.state == TeamRankStateWidgetData.State.OPEN.value ->
                        // 拉取服务器端的排行榜
                        showTeamRank(data.rankId)
                    data.state == TeamRankStateWidgetData.State.CLOSE.value ->
                        // 不显示排行榜
                        v.hideRank()
                    else -> {
                    }
                }
            } else if (inOpenState() && !rankIdChanged && rankVersionChanged) {
                // 如果版本更新了，则重新拉数据
                showTeamRank(data.rankId)
            }
        }
    }

    private fun showTeamRank(rankId: Long?) {
        if (rankId != null) {
            // Stored before the request so showTeamRankWithBizData can drop answers for an older
            // rank id.
            latestRankId = rankId

            v.showLoading()

            onTeamRankReady(EMPTY_RANK_LIST)

            // On error the view gets null instead of a list. Both outcomes still pass through the
            // open-state check in onTeamRankReady.
            asyncFetchRankList(rankId, object : RankCallbacks.Callback2<RankList> {
                override fun onSuccess(result: RankList) {
                    v.hideLoading()
                    onTeamRankReady(result)
                }

                override fun onError(error: ApiError) {
                    v.hideLoading()
                    onTeamRankReady(null)
                }
            })
        }
    }

    /**
     * Drops the biz data unless both version and rank id match the latest ones, so a late answer
     * for a superseded rank or version is never shown. A null data object still yields an empty
     * RankList.
     */
    protected fun showTeamRankWithBizData(rankId: Long, version: Long, data: TeamRankBizData?, callback: RankCallbacks.Callback2<RankList>?) {
        if (version != rankVersion || rankId != latestRankId) {
            return
        }
        callback?.onSuccess(data.convertTeamRankBizData2RankList())
    }

    protected abstract fun asyncFetchRankList(rankId: Long, callback: RankCallbacks.Callback2<RankList>?)
    protected abstract fun fetchRankListFromApi(rankId: Long, callback: RankCallbacks.Callback2<RankList>?)

    protected fun getRankKey(rankId: Long): String {
        // The key is built from the TEAM_RANK format, with the episode id first and the rank id
        // second.
        return String.format(LiveRankEnum.TEAM_RANK.format, getEpisodeId(), rankId)
    }

    private fun onTeamRankReady(rankList: RankList?) {
        // Updates that arrive while closed are dropped, including fetch results that return after
        // closing.
        if (inOpenState()) {
            v.showRank(rankList, getTeamId())
        }
    }

    override fun getRankTipRetryBundle(): TipRetryBundle {
        return TipRetryBundle.create()
            .setType(if (isOffline()) 1 else 0)
            .setTitle(if (isOffline())
                ResourceUtils.getString(R.string.live_rank_retry_tip_offline)
            else
                ResourceUtils.getString(R.string.live_rank_retry_tip))
            .setDescription(if (isOffline())
                ResourceUtils.getString(R.string.live_rank_retry_tip_desc_offline)
            else
                "")
            .setCallback { showTeamRank(latestRankId) }
    }

    override fun detach() {
        super.detach()
        job.cancel()
    }

    /**
     * Without a widget state, the team score state alone decides. With one, a native client is
     * open when its state is OPEN. Any other client type counts as open only when the widget state
     * is CLOSE and the team score state is OPEN.
     */
    private fun inOpenState(): Boolean {
        // 如果WidgetState不为空，且state为打开
        return if (latestWidgetState != null) {
            when (latestWidgetState?.stateData?.clientType) {
                TeamRankStateWidgetData.ClientType.NATIVE.value -> {
                    latestWidgetState?.stateData?.state == TeamRankStateWidgetData.State.OPEN.value
                }
                else -> {
                    latestWidgetState?.stateData?.state == TeamRankStateWidgetData.State.CLOSE.value && teamScoreState?.state == TeamScoreState.ScoreState.OPEN
                }
            }
        } else {
            teamScoreState?.state == TeamScoreState.ScoreState.OPEN
        }
    }

    protected fun parseRankBizData(biz: Biz?): TeamRankBizData? {
        // The parsed result is cast with as, so null passes through while any other type throws
        // ClassCastException.
        return BizDataType.parse(biz) as TeamRankBizData?
    }

    private fun TeamRankBizData?.convertTeamRankBizData2RankList(): RankList {
        val rankListItems = ArrayList<RankListItem>()
        this?.rankList?.let { bizRankList ->
            bizRankList.forEach {
                rankListItems.add(it.toRankListItem())
            }
        }
        // Without biz data the rank id becomes -1 and the item list stays empty. The first
        // argument is always false.
        return RankList(false, this?.rankId
            ?: -1, rankListItems)
    }
}
