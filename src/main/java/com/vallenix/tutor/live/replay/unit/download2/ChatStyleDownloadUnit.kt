/*
 * For lecture, season and lesson episodes, fetches the latest chat style, saves it into
 * ChatStyleTable and writes its formatted version to a per-episode file; other categories do
 * nothing. The table is updated before the file is written, so a failed write leaves the table
 * holding the new style while the version file is missing or stale. Every exception is caught and
 * logged here.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleTable
import com.vallenix.tutor.live.network.api.ChatStyleApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.util.VersionFormatter
import java.io.IOException

class ChatStyleDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected fun download() {
        // A fresh three-item list is checked on each call; any other category skips the download
        // entirely.
        if (listOf(EpisodeCategory.lecture, EpisodeCategory.season, EpisodeCategory.lesson).contains(assist.category)) {
            downloadChatStyle()
        }
    }

    private fun downloadChatStyle() {
        try {
            val chatStyle = ReplayDownloadHelper.parseResponse(ChatStyleApi().latestStyle2.execute(), "downloadLatestChatStyle")
            ChatStyleTable.getInstance().saveChatStyle(chatStyle)

            val fileName = assist.storageHelper.getLatestChatStyleVersionPath(assist.episodeId)
            ReplayDownloadHelper.writeFileAtomically(fileName, VersionFormatter.format(chatStyle.version))
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadLatestChatStyleVersion", e)
        }
    }
}
