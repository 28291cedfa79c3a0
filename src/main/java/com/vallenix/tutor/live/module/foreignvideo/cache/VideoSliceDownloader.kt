/*
 * Downloads one unit's slices as a ReplayTaskCallback. onStart queues one medium-priority task per
 * IndexFile under this object's own DownloadContext, and onStop cancels them through that context.
 * The inner listener adds up the saved size of finished slices and reports running bytes, meaning
 * finished slices plus the current one. It removes each finished file from the pending list,
 * signals success once that list is empty, and maps task errors to LiveAndroid error types.
 */
package com.vallenix.tutor.live.module.foreignvideo.cache

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.replay.unit.ReplayDownloadListener
import com.vallenix.tutor.live.replay.unit.ReplayTaskCallback
import com.vallenix.tutor.live.video.DownloadListener2
import com.vallenix.tutor.live.video.IndexFile
import com.vallenix.tutor.live.video.VideoSliceDownloadTask

class VideoSliceDownloader(
    indexFiles: List<IndexFile>,
    private val unitListener: ReplayDownloadListener?
) : ReplayTaskCallback {

    private val sliceFiles = indexFiles
    private val downloader = DownloadContext()
    /**
     * This working copy is refilled on every onStart, so a restart waits for all slices again.
     */
    private val pendingFiles = sliceFiles.toMutableList()

    private var downloadedBytes = 0L

    private val progressCallback = object : DownloadListener2 {
        override fun onSuccess(indexFile: IndexFile) {
            downloadedBytes += indexFile.saveTarget.length()
            unitListener?.onProgress(downloadedBytes)
            pendingFiles.remove(indexFile)
            if (pendingFiles.isEmpty()) {
                unitListener?.onSuccess(downloadedBytes)
            }
        }

        override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean) {
            // With 3 MB of slices finished and 1 MB of the current slice received, this reports 4
            // MB.
            unitListener?.onProgress(downloadedBytes + currentSize)
        }

        override fun onFailure(indexFile: IndexFile, error: VideoSliceDownloadTask.DownloadException) {
            val type = when (error.type) {
                VideoSliceDownloadTask.ErrorType.fullDiskError -> LiveAndroid.ErrorType.fullDiskError
                VideoSliceDownloadTask.ErrorType.fileOpsError -> LiveAndroid.ErrorType.fileOpsError
                VideoSliceDownloadTask.ErrorType.networkError -> LiveAndroid.ErrorType.networkError
                VideoSliceDownloadTask.ErrorType.fileVerifyError -> LiveAndroid.ErrorType.fileVerifyError
                VideoSliceDownloadTask.ErrorType.taskCancelled -> LiveAndroid.ErrorType.taskCancelled
                VideoSliceDownloadTask.ErrorType.unknown -> LiveAndroid.ErrorType.unknown
            }
            unitListener?.onError(type)
        }
    }

    override fun onStart() {
        // With no slices to fetch, success is reported at once with zero bytes.
        if (sliceFiles.isEmpty()) {
            unitListener?.onSuccess(downloadedBytes)
            return
        }
        // The total and pending list are reset here, so starting again after onStop counts from
        // zero rather than from earlier progress.
        downloadedBytes = 0L
        pendingFiles.clear()
        pendingFiles.addAll(sliceFiles)
        val tasks = sliceFiles.map {
            VideoSliceDownloadTask(it, progressCallback, DownloadPriority.MEDIUM, downloader)
        }
        DownloadManager2.enqueueAll(tasks)
    }

    override fun onStop() {
        DownloadManager2.cancelAll(downloader)
    }
}
