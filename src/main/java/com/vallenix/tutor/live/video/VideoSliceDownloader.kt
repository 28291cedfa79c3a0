/*
 * Queues downloads for a list of IndexFiles through DownloadManager2, tying them all to one
 * DownloadContext owned by this instance so that cancelAll reaches only this instance's tasks.
 */
package com.vallenix.tutor.live.video

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask

class VideoSliceDownloader {
    private val downloadContext = DownloadContext()

    fun enqueue(indexFiles: List<IndexFile>, listener: DownloadListener2?) {
        // Each call first cancels this instance's earlier tasks, so a new list replaces the old
        // one and an empty list only cancels.
        cancelAll()
        if (indexFiles.isEmpty()) {
            return
        }
        val tasks = indexFiles.mapTo(ArrayList<DownloadTask>()) {
            VideoSliceDownloadTask(it, listener, DownloadPriority.VERY_HIGH, downloadContext)
        }
        DownloadManager2.enqueueAll(tasks)
    }

    fun enqueueImmediate(indexFile: IndexFile, listener: DownloadListener2?) {
        val task = VideoSliceDownloadTask(indexFile, listener, DownloadPriority.IMMEDIATELY, downloadContext)
        DownloadManager2.cancel(task)
    }

    fun cancelAll() {
        DownloadManager2.cancelAll(downloadContext)
    }
}
