/*
 * Builds a team correct-rate leaderboard for a quiz from two blocking HTTP calls run on the IO
 * dispatcher, then hands the converted result to the caller's callback on the main thread. A
 * version counter is set from widget state data. Each request captures that counter and sends it
 * with the request. When results arrive, they are dropped if the counter has since changed. Widget
 * updates set the counter and open the rank display when the quiz is in its rank state, and detach
 * cancels the coroutine job.
 */
package com.vallenix.tutor.live.module.englishquiz

import android.util.Log
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.data.quiz.TeamCorrectRankItem
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiCallback
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

open class EnglishQuizLivePresenter : EnglishQuizLiveBasePresenter() {

    companion object {
        private const val TAG = "LiveRankFetcher"
    }

    /**
     * Rank data version last announced by widget state, or 0 when none is known. Results of a
     * request made under another version are discarded.
     */
    private var rankVersion = 0L

    //ui协程域
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override fun getTeamCorrectRateRank(quizId: Long, callback: ApiCallback<QuizTeamCorrectRateRank>?) {
        // Captured before launching so the callbacks can tell a stale reply; the same value is
        // passed to both fetch calls.
        val version = rankVersion
        val rankKey = getRankKey(quizId)
        val myTeamId = teamId
        //后台请求完成回调
        val rankCallback = object : RetryCallback<TeamCorrectRank>() {
            override fun onSuccess(call: Call<TeamCorrectRank>?, result: TeamCorrectRank) {
                //版本变化,数据过时
                if (rankVersion != version) {
                    return
                }
                callback?.onSuccess(null, convertTeamRank2RankList(result))
            }

            override fun onError(call: Call<TeamCorrectRank>?, error: ApiError) {
                if (rankVersion != version) {
                    return
                }
                callback?.onFailure(null, error)
            }
        }

        // Runs on the main dispatcher, so the callbacks fire on the main thread while each fetch
        // blocks only an IO worker.
        uiScope.launch {
            try {
                //io协程，取rank
                val rank = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRank(rankKey, version).execute()
                        if (!response.isSuccessful) {
                            throw ApiError.ofResponse(response.code(), response.errorBody())
                        }
                        response.body() as? TeamCorrectRank
                            ?: throw ApiError.ofMessage("response body is null")
                    } catch (e: Exception) {
                        Log.e(TAG, "live rank api failure, $e")
                        // Failures here, including the ApiErrors thrown just above, are rethrown
                        // through ApiError.ofCause so the outer catch passes them to onError.
                        throw ApiError.ofCause(e)
                    }
                }

                //io协程，取成员
                val member: LiveRankItem? = withContext(Dispatchers.IO) {
                    // Best-effort lookup: an exception or an unsuccessful response yields null,
                    // and the rank list is then left as fetched.
                    try {
                        val response = LiveRankApi().fetchRankMember(rankKey, myTeamId, version).execute()
                        Log.i(TAG, "member rank api response: $response")
                        if (response.isSuccessful) {
                            val item = response.body()
                            return@withContext TeamCorrectRankItem::class.java
                                .getConstructor(LiveRankItem::class.java).newInstance(item) as LiveRankItem
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "member rank api failure, $e")
                    }
                    null
                }

                // The list is trimmed and extended only when both it and the member entry exist.
                val rankList = rank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem>
                if (rankList != null && member != null) {
                    rankList.shrink(10)

                    //如果不在排行榜内，需要添加进最后
                    if (rankList.find { it.member == member.member } == null) {
                        rankList.add(member)
                    }
                }
                rankCallback.onSuccess(null, rank)
            } catch (e: ApiError) {
                rankCallback.onError(null, e)
            }
        }
    }

    override fun onTeamCorrectRankWidgetStateData(widgetStateData: WidgetStateData?) {
        // Any other widget data type is ignored.
        if (widgetStateData !is TeamCorrectRankWidgetData) {
            return
        }

        // 更新rankVersion，以拉到最新的排行数据
        // 显示榜单时直接发起请求
        quizState?.let { state ->
            rankVersion = widgetStateData.quizId2TeamCorrectRateRankVersions?.get(state.quizId) ?: 0L

            debugLog.warn("EngRankVersion", "rankVersion", rankVersion, "quizState", state.state, "quizId", state.quizId)

            // A null quizState skips both the version update and the display; only the SHOW_RANK
            // state opens the rank right away.
            if (state.state == ISingleQuestionQuizState.State.SHOW_RANK) {
                onQuizRankShow(state)
            }
        }
    }

    private fun getRankKey(quizId: Long): String {
        // The key combines the episode id and quiz id through the enum's format pattern, giving
        // each quiz in an episode its own rank.
        return String.format(LiveRankEnum.TEAM_CORRECT_RANK.format, episode.id, quizId)
    }

    private fun convertTeamRank2RankList(teamCorrectRank: TeamCorrectRank): QuizTeamCorrectRateRank{
        val rank = QuizTeamCorrectRateRank()
        // A null ranks list leaves leadingItems null rather than empty.
        rank.leadingItems = teamCorrectRank.ranks?.map { it.toQuizTeamCorrectRateRank() }
        return rank
    }

    override fun detach() {
        super.detach()
        // Cancelling the job stops coroutines still in flight before they reach the callbacks.
        job.cancel()
    }
}
