/*
 * Receives byte progress and the final success or failure for one WebAppResource download.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.WebAppDownloadException

interface WebAppDownloadCallback {
    fun onProgress(downloadedBytes: Long, totalBytes: Long, done: Boolean)
    fun onSuccess(resource: WebAppResource)
    fun onFailure(resource: WebAppResource, e: WebAppDownloadException)
}
