/*
 * Gives exercise web app presenters a coroutine scope on the main dispatcher, backed by one job
 * that detach cancels. It also sends the base presenter's downloader request through an
 * overridable factory. Because the job is never recreated, coroutines launched after detach are
 * cancelled at once.
 */
package com.vallenix.tutor.exp.webview.webapp

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.mvp.BaseView
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseExerciseWebAppPresenter<VIEW : BaseView> : BaseWebAppPresenter<VIEW>(), CoroutineScope {
    private val job: CompletableJob = Job()

    /**
     * Factory used by createWebAppDownloadAdaptor; subclasses may override it to change directory,
     * priority or downloader type. The default downloads into webAppDirName at high priority.
     */
    protected open fun buildDownloader(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownload {
        return WebAppDownload(webAppDirName, downloadList, DownloadPriority.HIGH, listener)
    }

    /**
     * The main dispatcher lets coroutine bodies touch the view, and the job as parent lets detach
     * cancel them all together.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override val webAppScene: WebAppScene
        get() = WebAppScene.OUTROOM

    override fun createWebAppDownloadAdaptor(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownloader {
        return buildDownloader(downloadList, listener)
    }

    override fun detach() {
        super.detach()
        // Cancels every coroutine started in this presenter's scope
        job.cancel()
    }
}
