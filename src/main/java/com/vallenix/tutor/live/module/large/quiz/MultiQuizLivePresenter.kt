/*
 * Fetches quiz rankings for a live lesson and filters team-rank replies by a version number. Both
 * rank requests run through RankCallbacks in uiScope, a main-dispatcher scope tied to job. Widget
 * state updates set teamRankVersion for the current quiz and, while its rank is shown, ask for the
 * team rank again.
 */
package com.vallenix.tutor.live.module.large.quiz

import com.vallenix.tutor.live.data.quiz.CorrectCountRank
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState
import com.vallenix.tutor.live.module.liverank.LiveRankEnum
import com.vallenix.tutor.live.module.liverank.RankCallbacks
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import retrofit2.Call

class MultiQuizLivePresenter : MultiQuizPresenter() {

    /**
     * Team-rank version for the current quiz. It stays 0 until widget state supplies one, and it
     * is sent with each team-rank request.
     */
    private var teamRankVersion: Long = 0
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override fun getQuizRank(rankKey: String, pageSize: Int, quizId: Int, callback: RetryCallback<CorrectCountRank>?, limit: Int) {
        RankCallbacks.getRank<CorrectCountRank, CorrectCountRankItem>(uiScope, rankKey, pageSize, quizId.toLong(), callback, limit)
    }


    override fun getTeamCorrectRateRank(quizId: Long, callback: RetryCallback<TeamCorrectRank>?) {
        // This snapshot is taken before the request. For example, a request made at version 3
        // whose reply lands after an update to 4 reaches the caller through neither onSuccess nor
        // onError.
        val originRankVersion = teamRankVersion
        RankCallbacks.getTeamCorrectRank(uiScope, getTeamRankKey(quizId), teamRankVersion, teamId, object : RetryCallback<TeamCorrectRank>() {
            override fun onSuccess(call: Call<TeamCorrectRank>?, result: TeamCorrectRank) {
                // Ignore results that arrive after the rank version has changed
                if (teamRankVersion == originRankVersion) callback?.onSuccess(call, result)
            }

            override fun onError(call: Call<TeamCorrectRank>?, error: ApiError) {
                if (teamRankVersion == originRankVersion) callback?.onError(call, error)
            }
        }, 10)
    }

    override fun onTeamCorrectRankWidgetStateData(widgetStateData: WidgetStateData?) {
        if (widgetStateData is TeamCorrectRankWidgetData) {
            quizState?.let {
                // A missing map or quiz entry sets the version to 0, which also voids replies
                // still pending from a nonzero version.
                teamRankVersion = widgetStateData.quizId2TeamCorrectRateRankVersions?.get(it.id) ?: 0
                logger.warn("MTRankVersion", "rankVersion", teamRankVersion, "quizState", it.state, "quizId", it.id)
                if (it.state == LiveQuizState.State.SHOW_RANK) {
                    showTeamQuizRank(baseRoom.queryQuizType(baseRoom.currentPageId), currentQuizId)
                }
            }
        }
    }

    private fun getTeamRankKey(quizId: Long): String {
        // The key joins the episode id and the quiz id in the enum's format.
        return String.format(LiveRankEnum.TEAM_CORRECT_RANK.format, getEpisodeId(), quizId)
    }

    override fun detach() {
        super.detach()
        // This cancels coroutines in uiScope, and any later launch in that scope starts already
        // cancelled.
        job.cancel()
    }
}
