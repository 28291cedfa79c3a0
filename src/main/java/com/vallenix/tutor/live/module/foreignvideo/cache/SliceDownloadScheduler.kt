/*
 * Runs one background batch of slice downloads at low priority. Every task shares a single
 * DownloadContext, so cancelling that context drops the whole batch. Because startDownloads
 * cancels first, each call replaces the earlier batch rather than adding to it.
 */
package com.vallenix.tutor.live.module.foreignvideo.cache

import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.video.DownloadListener2
import com.vallenix.tutor.live.video.IndexFile
import com.vallenix.tutor.live.video.VideoSliceDownloadTask

object SliceDownloadScheduler {

    private val downloader = DownloadContext()

    @JvmStatic
    fun startDownloads(indexFiles: List<IndexFile>, listener: DownloadListener2?) {
        TagLogger.info("switchWork")
        cancelDownloads()
        // An empty list only cancels the current batch.
        if (indexFiles.isNotEmpty()) {
            val tasks = indexFiles.map {
                VideoSliceDownloadTask(it, listener, DownloadPriority.LOW, downloader)
            }
            DownloadManager2.enqueueAll(tasks)
        }
    }

    @JvmStatic
    fun cancelDownloads() {
        DownloadManager2.cancelAll(downloader)
    }
}
