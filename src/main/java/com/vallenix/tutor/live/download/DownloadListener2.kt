/*
 * Callbacks reporting a download's start total, its progress and any error.
 */
package com.vallenix.tutor.live.download

public interface DownloadListener2 {
    fun onProgress(progress: Long)

    fun onError(errorType: DownloadException?)

    fun onStart(total: Long)
}
