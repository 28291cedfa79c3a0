/*
 * Downloads the reward page web app bundles of a replay episode with a WebAppDownloadTask2. A
 * missing or empty bundle list finishes the unit straight away. Any exception in startDownload
 * also finishes it, after logging. reset finishes the task and clears the listener. getTotalSize
 * always returns 0 for this unit.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask2
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import com.bramenia.android.common.helper2.CollectionEmptyChecker
import java.io.IOException

/**
 * 奖励页的下载单元
 */
class RewardWebAppDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {
    override fun run() {
        startDownload()
    }

    override fun startDownload(): Unit = assist.run {
        try {
            val rewardWebAppBundles = episodeReplayInfo?.rewardWebAppBox
            if (rewardWebAppBundles == null || CollectionEmptyChecker.isNullOrEmpty(rewardWebAppBundles)) {
                markFinished()
            } else {
                webAppDownloader = WebAppDownloadTask2(
                        episodeId,
                        rewardWebAppBundles,
                        downloadListener
                )
                webAppDownloader?.onStart()
            }

        } catch (e: Exception) {
            // Only DownloadErrorException and IOException are logged as httpServerError with the
            // episode id, but every exception goes to the debug log.
            if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                failLog.withParam("episodeId", episodeId).logEvents("httpServerError")
            }
            debugLog.error("downloadRewardWebAppInfo", e)
            // Failures finish the unit instead of being rethrown, so no exception leaves
            // startDownload.
            markFinished()
        }
    }

    override fun reset() {

        webAppDownloader?.run {
            onFinish()
            webAppDownloader = null
        }
        downloadListener = null
    }


    override fun getErrorLogEvent(): String {
        return "rewardWebAppError"
    }

    override fun getTotalSize(): Long {
        return 0L
    }
}
