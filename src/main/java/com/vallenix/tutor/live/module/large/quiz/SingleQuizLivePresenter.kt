/*
 * Fetches quiz rankings for a live session on a main-thread coroutine scope and hands the results
 * to retry callbacks. The individual ranking takes two IO calls: the overall rank list, whose
 * failure goes to onError, and the member's own entry, whose failure is only logged. Team rank
 * requests record the team rank version when they are made. Widget state updates can change that
 * version, and results that arrive after a change are dropped. detach cancels the scope's job.
 */
package com.vallenix.tutor.live.module.large.quiz

import android.util.Log
import com.vallenix.tutor.live.data.quiz.CorrectCountRank
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.network.api.QuizApi
import com.vallenix.tutor.live.util.shrink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

class SingleQuizLivePresenter(quizApi: QuizApi? = null) : SingleQuizPresenter(quizApi) {

    /**
     * Parent job of uiScope, so cancelling it in detach cancels every coroutine launched here.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Set from team rank widget state and compared in the getTeamCorrectRateRank callbacks to
     * discard stale results.
     */
    internal var teamRankVersion = 0L

    override fun getQuizRank(quizId: Int, type:Int, callback: RetryCallback<CorrectCountRank>?) {
        val rankKey = getQuizRankKey()
        uiScope.launch {
            try {
                val correctCountRank = withContext(Dispatchers.IO) {
                    try {
                        // Blocking execute is acceptable because this runs on Dispatchers.IO. Any
                        // failure, including the ApiErrors thrown just below, is logged and
                        // rewrapped with ApiError.ofCause. It then reaches the outer catch, so
                        // callback.onError runs and the member lookup is skipped.
                        val response = LiveRankApi().fetchRank(rankKey, quizId.toLong()).execute()
                        if (!response.isSuccessful) {
                            throw ApiError.ofResponse(response.code(), response.errorBody())
                        }
                        val rank = response.body()
                        if (rank !is CorrectCountRank) {
                            throw ApiError.ofMessage("response body is null")
                        }
                        rank
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "live rank api failure, $e")
                        throw ApiError.ofCause(e)
                    }
                }

                // The member lookup is best effort: an unsuccessful response or an exception
                // yields null, and the rank list is then passed on untrimmed.
                val memberRankItem = withContext(Dispatchers.IO) {
                    try {
                        val response = LiveRankApi().fetchRankMember(rankKey, type, quizId.toLong()).execute()
                        Log.i("LiveRankFetcher", "member rank api response: $response")
                        if (response.isSuccessful) {
                            val item = response.body()
                            // Builds the member entry by reflection through the
                            // CorrectCountRankItem constructor that takes a LiveRankItem.
                            return@withContext CorrectCountRankItem::class.java
                                .getConstructor(LiveRankItem::class.java).newInstance(item)
                        }
                    } catch (e: Exception) {
                        Log.e("LiveRankFetcher", "member rank api failure, $e")
                    }
                    null
                }
                if (callback != null) {
                    // Keep the top 10 entries and append the member's own entry if it is not among them
                    val rankList = correctCountRank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem>
                    if (rankList != null && memberRankItem != null) {
                        rankList.shrink(10)
                        rankList.find { it.member == memberRankItem.member } ?: rankList.add(memberRankItem)
                    }
                    callback.onSuccess(null, correctCountRank)
                }
            } catch (error: ApiError) {
                callback?.onError(null, error)
            }
        }
    }

    override fun getTeamCorrectRateRank(quizId: Long, callback: RetryCallback<TeamCorrectRank>?) {
        // Captured before the request. For example, if the version is 3 now and a widget update
        // sets it to 4 before the result arrives, both onSuccess and onError stay silent.
        val currentTeamRankVersion = teamRankVersion
        val rankKey = getTeamRankKey(quizId)
        // Results are dropped once the rank version has changed in the meantime
        val fetchTeamRankCallback = object : RetryCallback<TeamCorrectRank>() {
            override fun onSuccess(call: Call<TeamCorrectRank>?, result: TeamCorrectRank) {
                if (teamRankVersion == currentTeamRankVersion) {
                    callback?.onSuccess(call, result)
                }
            }

            override fun onError(call: Call<TeamCorrectRank>?, error: ApiError) {
                if (teamRankVersion == currentTeamRankVersion) {
                    callback?.onError(call, error)
                }
            }
        }
        uiScope.launch(block = SingleQuizRankFetchCoroutine(rankKey, teamRankVersion, episode.teamId, fetchTeamRankCallback, 10))
    }

    override fun onTeamCorrectRankWidgetStateData(widgetStateData: WidgetStateData?) {
        if (widgetStateData !is TeamCorrectRankWidgetData) {
            return
        }

        quizState?.let {
            // A missing map or quiz id sets the version to 0, which also invalidates pending team
            // requests captured under any other version.
            teamRankVersion = widgetStateData.quizId2TeamCorrectRateRankVersions?.get(it.quizId) ?: 0L
            logger.warn("STRankVersion", "rankVersion", teamRankVersion, "quizState", it.state, "quizId", it.quizId)
            if (it.state == ISingleQuestionQuizState.State.SHOW_RANK) {
                onSingleQuestionQuizRankShow(it)
            }
        }

    }

    private fun getTeamRankKey(quizId: Long): String {
        // The format receives the episode id first and the quiz id second.
        return String.format(LiveRankEnum.TEAM_CORRECT_RANK.format, episode.id, quizId)
    }

    override fun detach() {
        super.detach()
        // After this, uiScope accepts no new launches, so the presenter cannot fetch again once
        // detached.
        job.cancel()
    }
}
