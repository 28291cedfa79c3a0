package com.bramenia.android.oss

/**
 * Reports per-upload events, keyed by a trace id. The size passed to onError may be null.
 */
interface UploadCallback {
    fun onSuccess(traceId: String, size: Long, objectKey: String, endPoint: String)
    fun onError(traceId: String, e: OSSFailedException, size: Long? = null)
    fun onStatus(traceId: String, status: String?)
}
