/*
 * Receives download progress as a Long, the finished H5KeynoteResource, or an error.
 */
package com.vallenix.tutor.live.download.h5keynote

interface DownloadCallback {
    fun onResult(result: H5KeynoteResource)
    fun onProgress(progress: Long)
    fun onError(error: Any?)
}
