/*
 * Downloads the quizzes placed on one episode's replay timeline and saves them as JSON for offline
 * use. execute runs a single blocking fetch, and its parsed result is written atomically to the
 * episode's quiz path.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.network.api.QuizApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException

/**
 * 下载回放时间轴上的习题
 */
class ReplayQuizDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected open fun download() {
        downloadReplayQuizzes()
    }

    private fun downloadReplayQuizzes() {
        try {
            val response = QuizApi().getReplayQuizzes2(assist.episodeId).execute()
            val replayQuizzes = ReplayDownloadHelper.parseResponse(response, "downloadReplayQuizzesData")
            val path = assist.storageHelper.getReplayQuizzesPath(assist.episodeId)
            ReplayDownloadHelper.writeFileAtomically(path, GsonHelper.toJson(replayQuizzes).toByteArray())
        } catch (e: Exception) {
            // Download errors and IO failures are also recorded in the fail log as server errors.
            // Every exception is caught and logged to the debug log, and none reaches the caller.
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadReplayQuizzesData", e)
        }
    }
}
