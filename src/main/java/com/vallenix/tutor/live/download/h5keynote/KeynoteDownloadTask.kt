/*
 * Downloads a batch of keynote resources. onStart wraps each stored resource in a
 * ResourceDownloadTask that shares one DownloadContext and enqueues them all together. onFinish
 * passes that same context to cancelAll.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.TaskBatch

class KeynoteDownloadTask(originList: List<H5KeynoteResource>) : TaskBatch<H5KeynoteResource>(originList) {
    /**
     * A separate mutable copy, so later changes to the caller's list do not change what onStart
     * enqueues.
     */
    private val origins = mutableListOf<H5KeynoteResource>().apply {
        originList.forEach(::add)
    }
    /**
     * One instance shared by every task built here, and the handle onFinish hands to cancelAll.
     */
    private var downloadConfig: DownloadContext = DownloadContext()

    override fun onStart() {
        DownloadManager2.enqueueAll(origins.map { ResourceDownloadTask(it, downloadConfig) })
    }

    fun enqueueImmediately(origin: H5KeynoteResource) {
        DownloadManager2.cancel(
            ResourceDownloadTask(
                origin,
                downloadConfig,
                priority = DownloadPriority.IMMEDIATELY
            )
        )
    }

    override fun onFinish() {
        DownloadManager2.cancelAll(downloadConfig)
    }
}
