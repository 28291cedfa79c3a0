/*
 * Downloads the H5 keynote pages of a replay episode together with the player files named by its
 * client configs. startDownload collects player filenames and H5 resource ids from the helper's
 * replay info and hands both lists to a single H5KeynoteDownloader. reset finishes that downloader
 * and clears the listener. getTotalSize measures the same two sets of files under the resolved
 * resource paths.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteDownloader
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteResource
import com.vallenix.tutor.live.network.api.KeynoteApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import java.io.File

/**
 * 下载 H5 幻灯片资源及其播放器文件的下载单元
 */

class H5KeynoteDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {

    /**
     * Kept so that reset can finish the running download; it is null before startDownload and
     * after reset.
     */
    private var keynoteDownloader: H5KeynoteDownloader? = null
    override fun run() {
        startDownload()
    }

    override fun startDownload(): Unit = assist.run {

        val episodeReplayInfo = episodeReplayInfo
        // Missing replay info is thrown as a network error rather than finishing the unit.
        if (episodeReplayInfo == null) {
            throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "episodeReplayInfo Not Ready!")
        }
        val downloadListener = downloadListener
        // Without a download listener nothing is started, and the unit is not marked finished
        // either.
        if (downloadListener != null) {
            val clientConfigFileList = episodeReplayInfo.keynoteH5ClientConfigs.map { it.cyberSlidePlayerFilename }
            val keynoteUrlList = mutableListOf<String>()
            for (h5Key in episodeReplayInfo.toResourceIterable()) {
                if (h5Key.resourceType == KeynoteApi.ResourceType.H5) {
                    keynoteUrlList.add(h5Key.resourceId)
                }
            }
            // The unit finishes here only when both lists are empty; either list alone still
            // starts the downloader.
            if (keynoteUrlList.isEmpty() && clientConfigFileList.isEmpty()) {
                markFinished()
                return
            }
            keynoteDownloader = H5KeynoteDownloader(episodeId, clientConfigFileList, keynoteUrlList, downloadListener)
            keynoteDownloader?.run {
                onStart()
            }
        }


    }

    override fun reset() {
        keynoteDownloader?.run {
            onFinish()
            keynoteDownloader = null
        }
        downloadListener = null
    }

    /**
     * Overridden to do nothing, so for this unit reportError neither reports anything nor runs the
     * action it is given.
     */
    override fun reportError(type: LiveAndroid.ErrorType?, errorLogEvent: String, action: () -> Unit) = Unit


    override fun getTotalSize(): Long = assist.run {
        var size = 0L

        val episodeReplayInfo = episodeReplayInfo ?: return 0L

        episodeReplayInfo.keynoteH5ClientConfigs.forEach {
            // select is called with true and the episode id for every entry, and files not yet on
            // disk add 0.
            val h5Resource = H5KeynoteResource.select(true, episodeId)
            val keynoteHomePageFile = File(h5Resource.resolveResourcePath(it.cyberSlidePlayerFilename))
            if (keynoteHomePageFile.exists()) {
                size += keynoteHomePageFile.length()
            }
        }
        episodeReplayInfo.toResourceIterable()?.forEach {
            if (it.resourceType == KeynoteApi.ResourceType.H5) {
                val h5Resource = H5KeynoteResource.select(true, episodeId)
                val keynoteHomePageFile = File(h5Resource.resolveResourcePath(it.resourceId))
                if (keynoteHomePageFile.exists()) {
                    size += keynoteHomePageFile.length()
                }

            }
        }

        return size
    }

    override fun getErrorLogEvent(): String {
        return "H5KeynoteError"
    }
}
