package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.module.large.quiz.MultiQuizLivePresenterRankFetch
import com.vallenix.tutor.live.module.large.teamrank.TeamRankBizData
import com.vallenix.tutor.live.module.large.teamrank.TeamRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import com.bramenia.android.common.helper.GsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RankCallbacks {
    /**
     * The type parameter T is the rank payload handed to onSuccess; a failure goes to onError with
     * ApiError.
     */
    interface Callback2<T> {
        fun onSuccess(rankData: T)
        fun onError(apiError: ApiError)
    }

    /**
     * Fetches the rank under rankKey at rankVersion and the member's own entry (as an I), keeps the
     * first limit entries and appends the member's entry when it is not among them. A failure of
     * the rank reaches callback.onError; a failure of the member entry only leaves it out.
     */
    inline fun <reified R : LiveRank, reified I : LiveRankItem> getRank(scope: CoroutineScope, rankKey: String, member: Int,
                                                                         rankVersion: Long, callback: RetryCallback<R>?, limit: Int) {
        scope.launch {
            try {
                val rank = withContext(Dispatchers.IO) {
                    val response = try {
                        LiveRankApi().fetchRank(rankKey, rankVersion).execute()
                    } catch (e: Exception) {
                        throw ApiError.ofCause(e)
                    }
                    if (!response.isSuccessful) {
                        throw ApiError.ofResponse(response.code(), response.errorBody())
                    }
                    response.body() as? R ?: throw ApiError.ofMessage("response body is null")
                }
                val mine = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRankMember(rankKey, member, rankVersion).execute()
                        if (response.isSuccessful) {
                            I::class.java.getConstructor(LiveRankItem::class.java).newInstance(response.body())
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val rankList = rank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem>
                if (rankList != null && mine != null) {
                    rankList.shrink(limit)
                    if (rankList.none { it.member == mine.member }) {
                        rankList.add(mine)
                    }
                }
                callback?.onSuccess(null, rank)
            } catch (e: ApiError) {
                callback?.onError(null, e)
            }
        }
    }

    /**
     * The team correct-rate rank of a quiz and the team's own entry, through
     * MultiQuizLivePresenterRankFetch.
     */
    fun getTeamCorrectRank(scope: CoroutineScope, rankKey: String, rankVersion: Long, teamId: Int,
                           callback: RetryCallback<TeamCorrectRank>?, limit: Int) {
        scope.launch(block = MultiQuizLivePresenterRankFetch(rankKey, rankVersion, teamId, callback, limit))
    }

    /**
     * The team score rank from its biz data (the given one, else fetched by type and bizKey) with
     * the team's own entry, as TeamRankLivePresenter loads it: keeps the first maxCount entries and
     * appends the team when it is not among them. A failure of the biz data reaches
     * rankCallback.onError; a failure of the team entry only leaves it out.
     */
    fun getTeamRank(scope: CoroutineScope, rankKey: String, teamId: Int, episodeId: Int, rankVersion: Long,
                    bizData: TeamRankBizData?, type: Int, bizKey: String, maxCount: Int,
                    rankCallback: Callback2<TeamRankBizData>) {
        scope.launch {
            try {
                val bizRank = bizData ?: withContext(Dispatchers.IO) {
                    (try {
                        GsonHelper.fromJson(BizApi.getBizBody(type, bizKey, episodeId)?.string(), TeamRankBizData::class.java)
                    } catch (e: Exception) {
                        throw ApiError.ofCause(e)
                    }) ?: throw ApiError.ofMessage("response is null")
                }
                val mine = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRankMember(rankKey, teamId, rankVersion).execute()
                        if (response.isSuccessful) TeamRankItem(response.body()).toTeamRankItemBiz() else null
                    } catch (e: Exception) {
                        null
                    }
                }
                val rankList = bizRank.getBizRankList<BizRankItem>() as? MutableList<BizRankItem>
                if (rankList != null && mine != null) {
                    rankList.shrink(maxCount)
                    if (rankList.none { it.teamId == mine.teamId }) {
                        rankList.add(mine)
                    }
                }
                rankCallback.onSuccess(bizRank)
            } catch (e: ApiError) {
                rankCallback.onError(e)
            }
        }
    }
}
