/*
 * Receives the running count of bytes read and the body's total length.
 */
package com.bramenia.tutor.infra.api.retrofit.download

interface ProgressListener {
    fun onProgress(bytesRead: Long, contentLength: Long)
}
