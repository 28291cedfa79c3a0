/*
 * Downloads the recorded video of a foreign large-class replay when student download is enabled.
 * downloadVideoInfo must run first: it fetches the transcoded video id, loads its VideoInfo and
 * writes it as JSON to the cache file. downloadVideoSegments then builds slice files from that
 * stored videoInfo and hands them to a VideoSliceDownloader. Episodes that fail the condition
 * finish without downloading. reset stops the downloader and clears the listener.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.module.foreignvideo.api.EpisodeVideoApi
import com.vallenix.tutor.live.module.foreignvideo.cache.ForeignVideoCache
import com.vallenix.tutor.live.module.foreignvideo.cache.VideoSliceDownloader
import com.vallenix.tutor.live.module.foreignvideo.data.TranscodedVideoIds
import com.vallenix.tutor.live.common.data.course.LiveCategory
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoInfoFetcher
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper2.CollectionEmptyChecker
import okio.buffer
import okio.sink
import java.nio.charset.Charset

class VideoDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {
    /**
     * Set by downloadVideoInfo and read by downloadVideoSegments and getTotalSize; while it is
     * null, getTotalSize returns 0.
     */
    private var videoInfo: VideoInfo? = null
    override fun run() {
        startDownload()
    }

    override fun startDownload() {
        checkAndDownload()
    }

    override fun reset() {
        callback?.let {
            it.onStop()
            callback = null
        }
        listener = null
    }

    private fun checkAndDownload() {
        val episode = assist.episode
        //国际课录播判断条件
        if (episode.liveCategory == LiveCategory.XIAO_LARGE_FOREIGN.ordinal
                && episode.recordLiveInfo != null
                && episode.recordLiveInfo.isStudentDownload
        ) {
            // The order matters because segments are resolved from videoInfo, which only this call
            // sets. An exception here is rethrown, so the segments are never started.
            downloadVideoInfo()
            downloadVideoSegments()
        } else {
            markFinished()
        }
    }

    @Throws(Exception::class)
    private fun downloadVideoInfo() {
        assist.run {
            throwIfCancelled()
            try {
                val videoInfoFile = ForeignVideoCache.getVideoInfoFile(episodeId)
                // The cache file is deleted before any fetch and recreated only after success, so
                // a failed run leaves no stale video info.
                videoInfoFile.delete()
                val directResponse = EpisodeVideoApi().getTranscodedVideoIds(episodeId).execute()
                val ids: TranscodedVideoIds = ReplayDownloadHelper.parseResponse(directResponse, "loadVideoId")
                // An id of 0 is treated as having no transcoded video and is raised as a network
                // error.
                if (ids.recordLiveTranscodedVideoId == 0L) {
                    throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "loadVideoId:: videoId = 0")
                }
                this@VideoDownloadUnit.videoInfo = VideoInfoFetcher.fetchInfo(ids.recordLiveTranscodedVideoId)
                if (this@VideoDownloadUnit.videoInfo == null) {
                    throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "loadVideoInfo: video info is null")
                }
                // Slices that are already on disk are counted in curDataSize before any new
                // download starts.
                curDataSize.set(getTotalSize())
                val strWriteToCache = GsonHelper.toJson(this@VideoDownloadUnit.videoInfo)
                videoInfoFile.createNewFile()
                val bs = videoInfoFile.sink().buffer()
                bs.writeString(strWriteToCache, Charset.forName("utf-8"))
                bs.close()

            } catch (e: Exception) {
                // Every failure is logged with the episode id and message and then rethrown to the
                // caller.
                failLog.withParam("episodeId", episodeId).withParam("message", e.message).logEvents("httpServerError")
                debugLog.error("loadVideoInfoError", e)
                throw e
            }

        }
    }

    private fun downloadVideoSegments() {
        val allVideoFiles = ForeignVideoCache.getVideoFiles(videoInfo, assist.episodeId, true)
        // If no slice files are returned, the unit finishes with nothing to download.
        if (CollectionEmptyChecker.isNullOrEmpty(allVideoFiles)) {
            markFinished()
            return
        }
        callback = VideoSliceDownloader(allVideoFiles, listener)
        callback?.onStart()
    }

    override fun getTotalSize(): Long {
        var totalSize: Long = 0
        videoInfo?.run {
            // Only slices whose save target already exists add their length.
            ForeignVideoCache.getVideoFiles(this, assist.episodeId, true)?.apply {
                forEach {
                    if (it.saveTarget.exists()) {
                        totalSize += it.saveTarget.length()
                    }
                }
            }
        }
        return totalSize
    }

    override fun getErrorLogEvent(): String {
        return "videoError"
    }
}
