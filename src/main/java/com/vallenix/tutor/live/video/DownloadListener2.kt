/*
 * Callbacks for one file download: success, failure with its exception, and byte progress.
 */
package com.vallenix.tutor.live.video

interface DownloadListener2 {
    fun onSuccess(indexFile: IndexFile)
    fun onFailure(indexFile: IndexFile, e: VideoSliceDownloadTask.DownloadException)
    fun onProgress(currentSize: Long, totalSize: Long, done: Boolean)
}
