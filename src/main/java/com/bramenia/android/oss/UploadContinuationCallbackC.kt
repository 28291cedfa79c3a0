/*
 * Adapts an OSS SDK completion callback to a coroutine continuation. Success resumes with the
 * object key, and failure resumes with an OSSUploadFailedException that carries the key and token.
 * The request and result types are only passed through, so one class serves any OSS request.
 */
package com.bramenia.android.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.bramenia.android.oss.data.OssToken
import kotlin.coroutines.Continuation

class UploadContinuationCallbackC<R : OSSRequest, T : OSSResult>(private val continuation: Continuation<String>,
                                  private val key: String,
                                  private val token: OssToken)
    : OSSCompletedCallback<R, T> {
    override fun onSuccess(request: R, result: T) {
        continuation.resumeWith(
            Result.success(key)
        )
    }

    override fun onFailure(request: R, clientException: ClientException?, serviceException: ServiceException?) {
        continuation.resumeWith(
            Result.failure(
                OSSUploadFailedException(cause = clientException ?: serviceException).apply {
                    objectKey = key
                    token = this@UploadContinuationCallbackC.token
                }
            )
        )
    }

}
