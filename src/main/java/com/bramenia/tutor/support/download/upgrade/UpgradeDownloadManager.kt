/*
 * Enqueues each upgrade download at immediate priority under one shared DownloadContext, and
 * passes that same context to cancelAll so cancelling is scoped to it.
 */
package com.bramenia.tutor.support.download.upgrade

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority

object UpgradeDownloadManager {

    private val downloader = DownloadContext()

    fun download(url: String, upgradeDownloadListener: UpgradeDownloadListener) {
        DownloadManager2.enqueue(UpgradeDownloadTask(url, upgradeDownloadListener, downloader, DownloadPriority.IMMEDIATELY))
    }

    fun cancelAll() {
        DownloadManager2.cancelAll(downloader)
    }
}
