/*
 * Downloads the exercise ranks of one episode's replay for offline use, for the episode and team
 * held by the shared assist helper. execute runs download, which uses the replay info to choose
 * one of two paths: the unified quiz ranks alone, or both the per-question ranks and the average
 * ranks list. Each fetch is a blocking call. Its parsed result is turned into JSON and written
 * atomically to a path from the storage helper. Every fetch catches its own exceptions, so a
 * failed one is only logged and never reaches the caller.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.network.api.LectureExerciseApi
import com.vallenix.tutor.live.network.api.QuizApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException

/**
 * 下载习题排名列表
 */
class QuizRankDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected open fun download() {
        // Nothing is downloaded while the category or the replay info is null, or when the
        // category is not lecture, season or lesson. All three cases return silently, without a
        // log.
        val category = assist.category ?: return
        val replayInfo = assist.episodeReplayInfo ?: return
        if (category !in listOf(EpisodeCategory.lecture, EpisodeCategory.season, EpisodeCategory.lesson)) return
        // 统一习题的排名
        if (replayInfo.usingUnifiedQuiz()) {
            downloadUnifiedQuizRanks()
        }
        // 单题排名与习题排名列表
        else {
            // This runs before the list download. It swallows its own errors, so a failure here
            // still lets downloadQuizRankList run.
            downloadSingleQuestionQuizRanks()
            downloadQuizRankList()
        }
    }

    private fun downloadUnifiedQuizRanks() {
        try {
            val response = QuizApi().getTeamCorrectRateRanksForReplay3(assist.episodeId, assist.teamId).execute()
            val rankList = ReplayDownloadHelper.parseResponse(response, "downloadUnifiedQuizRanksData")

            val path = assist.storageHelper.getUnifiedQuizRankPath(assist.episodeId)
            ReplayDownloadHelper.writeFileAtomically(path, GsonHelper.toJson(rankList).toByteArray())
        } catch (e: Exception) {
            // Only download errors and IO failures, from network or disk, are counted as server
            // errors in the fail log. Any other exception, such as a JSON failure, goes only to
            // the debug log under the same tag.
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                    || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadUnifiedQuizRanksData", e)
        }
    }

    private fun downloadSingleQuestionQuizRanks() {
        try {
            val response = LectureExerciseApi().getTeamCorrectRateRanksForReplay2(assist.episodeId, assist.teamId).execute()
            val rankList = ReplayDownloadHelper.parseResponse(response, "downloadSingleQuestionQuizRankListData")

            val path = assist.storageHelper.getSingleQuestionQuizRankPath(assist.episodeId)
            ReplayDownloadHelper.writeFileAtomically(path, GsonHelper.toJson(rankList).toByteArray())
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                    || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadSingleQuestionQuizRankListData", e)
        }
    }

    private fun downloadQuizRankList() {
        try {
            val response = LectureExerciseApi().getTeamAvgCorrectRateRanksForReplay2(assist.episodeId, assist.teamId).execute()
            val rankList = ReplayDownloadHelper.parseResponse(response, "downloadQuizRankListData")

            // Unlike the other two rank files, this path is keyed by team as well as episode, so
            // each team gets its own file.
            val path = assist.storageHelper.getQuizRankPath(assist.episodeId, assist.teamId)
            ReplayDownloadHelper.writeFileAtomically(path, GsonHelper.toJson(rankList).toByteArray())
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                    || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadQuizRankListData", e)
        }
    }
}
