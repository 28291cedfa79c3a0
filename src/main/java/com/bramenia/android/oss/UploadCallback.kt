package com.bramenia.android.oss

/**
 * Reports per-key upload events. The time passed to onError may be null.
 */
interface UploadCallback {
    fun onSuccess(key: String, time: Long, token: String, path: String)
    fun onError(key: String, e: OSSFailedException, time: Long? = null)
    fun onStatus(key: String, status: String?)
}
