/*
 * Exposes a single entry point that wraps a resource message, an optional callback and a priority
 * into a FileDownloadTask and hands it to DownloadManager2.
 */
package com.vallenix.tutor.live.download.file

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.jsinterface.webappdata.ResourceUrlMessage

/**
 * 文件下载器
 *
 */
object FileDownloader {
    /**
     * One DownloadContext is shared by every task this object builds.
     */
    private val downloader: DownloadContext = DownloadContext()


    /**
     * 下载资源文件
     *
     * @param webDownloadFile 下载任务
     * @param priority 任务优先级，默认[DownloadPriority.IMMEDIATELY]
     * @param callback 下载回调
     */
    fun download(
        webDownloadFile: ResourceUrlMessage,
        callback: DownloadCallback?,
        priority: DownloadPriority = DownloadPriority.IMMEDIATELY
    ) {
        // The default priority is IMMEDIATELY.
        DownloadManager2.cancel(FileDownloadTask(webDownloadFile, downloader, callback, priority))
    }
}
