/*
 * Downloads the web app bundles of a replay episode with a WebAppDownloadTask2. startDownload
 * merges the episode's webAppZips with the helper's webAppBundles into one list and finishes the
 * unit when both are empty. reset finishes the task and clears the listener. getTotalSize measures
 * the whole offline replay web app folder for the episode rather than the individual bundles.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppBundleList
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask2
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper
import com.bramenia.android.common.helper2.CollectionEmptyChecker
import java.io.IOException

class WebAppDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {
    override fun run() {
        startDownload()
    }

    override fun startDownload(): Unit = assist.run {

        val episodeReplayInfo = episodeReplayInfo
        // Missing replay info is thrown as a network error instead of finishing the unit.
        if (episodeReplayInfo == null) {
            throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "episodeReplayInfo Not Ready!")
        }
        val keyList: MutableList<WebAppBundleList> = mutableListOf()
        val webAppZips = episodeReplayInfo.webAppZips
        if (!CollectionEmptyChecker.isNullOrEmpty(webAppZips)) {
            keyList.addAll(webAppZips)
        }

        // Inside assist.run, this refers to the helper, so these are its webAppBundles, appended
        // after the episode's zips.
        this.webAppBundles?.apply {
            keyList.addAll(this)
        }
        // Either source alone is enough to start the download.
        if (CollectionEmptyChecker.isNullOrEmpty(keyList)) {
            markFinished()
        } else {
            webAppDownloader = WebAppDownloadTask2(
                    episodeId,
                    keyList,
                    downloadListener
            )
            webAppDownloader?.onStart()
        }


    }

    override fun reset() {

        webAppDownloader?.run {
            onFinish()
            webAppDownloader = null
        }
        downloadListener = null
    }


    override fun getTotalSize(): Long {
        var size = 0L
        assist.run {
            try {
                // An IOException leaves the size at 0.
                size = FileUtils2.getFolderSize(LiveDiskCacheHelper.getExternalDir(WebAppBundle.getOfflineReplayWebAppDir(episodeId)))
            } catch (e: IOException) {
            }
        }
        return size
    }

    override fun getErrorLogEvent(): String {
        return "webAppError"
    }
}
