/*
 * For lecture, season and lesson episodes, fetches the full-attendance rank, serializes it to JSON
 * with GsonHelper and writes it as UTF-8 bytes to the episode's rank path; other categories are
 * skipped. Any exception from the fetch, serialization or write is caught and logged, so a failure
 * never reaches the caller of execute().
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.module.fullattendance.api.FullAttendanceApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException
import kotlin.text.Charsets

class FullAttendanceDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected fun download() {
        if (listOf(EpisodeCategory.lecture, EpisodeCategory.season, EpisodeCategory.lesson).contains(assist.category)) {
            downloadFullAttendanceRank()
        }
    }

    private fun downloadFullAttendanceRank() {
        try {
            val fullAttendanceRank = ReplayDownloadHelper.parseResponse(FullAttendanceApi().getFullAttendanceRank2(assist.episodeId).execute(),
                           "downloadFullAttendanceRankData")
            val fileName = assist.storageHelper.getFullAttendanceRankPath(assist.episodeId)
            ReplayDownloadHelper.writeFileAtomically(fileName, GsonHelper.toJson(fullAttendanceRank).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            // Only DownloadErrorException and IOException are also reported to failLog as
            // httpServerError with the episode id; everything else is written to debugLog only.
            if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadFullAttendanceRankData", e)
        }
    }

}
