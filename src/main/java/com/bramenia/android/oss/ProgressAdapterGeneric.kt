package com.bramenia.android.oss

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.t

/**
 * Same forwarding as ProgressAdapter, but for the nested request type. Only the sizes reach the
 * listener.
 */
internal class ProgressAdapterGeneric<T>(private val listener: ProgressListener) : OSSProgressCallback<t<t<*>>> {
    override fun onProgress(request: t<t<*>>?, currentSize: Long, totalSize: Long) {
        listener.onProgress(currentSize, totalSize)
    }
}
