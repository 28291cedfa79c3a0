/*
 * Forwards OSS SDK progress for a resumable upload request to a ProgressListener as byte counts,
 * ignoring the request itself.
 */
package com.bramenia.android.oss

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest

internal class ProgressAdapterGeneric<T>(private val listener: ProgressListener) : OSSProgressCallback<ResumableUploadRequest> {
    override fun onProgress(request: ResumableUploadRequest?, currentSize: Long, totalSize: Long) {
        listener.onProgress(currentSize, totalSize)
    }
}
