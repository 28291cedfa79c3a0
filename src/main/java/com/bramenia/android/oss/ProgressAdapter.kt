/*
 * Forwards OSS SDK progress for a put request to a ProgressListener as byte counts, ignoring the
 * request itself.
 */
package com.bramenia.android.oss

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

internal class ProgressAdapter<T>(private val listener: ProgressListener) : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        listener.onProgress(currentSize, totalSize)
    }
}
