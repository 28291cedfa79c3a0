/*
 * Receives per-resource events keyed by the target file: integer progress, success with the remote
 * and actual CRC values, and separate exception, error, fatal-error and completion callbacks.
 */
package com.vallenix.tutor.live.download.webapp

import java.io.File

interface WebAppDownloadListener {
    fun onProgress(resourceUrl: String, resourcePath: File, progress: Int)
    fun onSuccess(resourceUrl: String, resourcePath: File, remoteCrc: String, actualCrc: String, traceId: String?, fromZeroContent:Boolean)
    fun onException(resourceUrl: String, resourcePath: File, t: Exception)
    fun onCompleted(resourcePath: File)
    fun onError(resourceUrl: String, resourcePath: File, t: Throwable)
    fun onFatalError(resourceUrl: String, resourcePath: File, t: Throwable)
}
