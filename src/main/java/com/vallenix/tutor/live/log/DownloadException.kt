/*
 * Records a download that failed with an exception: url, target, the exception's text and its
 * stack trace.
 */
package com.vallenix.tutor.live.log

import android.util.Log

internal class DownloadException(private val url: String,
                                 private val target: String,
                                 exception: Exception?): BaseDownloadError() {
    init {
        errorType = DownloadErrorType.EXCEPTION.desc
    }
    /**
     * A null exception is kept as an empty string.
     */
    private val exception = exception?.toString() ?: ""
    private val stacktrace = Log.getStackTraceString(exception)
}
