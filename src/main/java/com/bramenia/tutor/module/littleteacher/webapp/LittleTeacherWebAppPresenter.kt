/*
 * Fetches and unpacks a web app's resources through the base presenter and reports the result as
 * LittleTeacherWebAppEvent values posted to the supplied LiveData. A caller starts with
 * loadWebApp; when the resource check succeeds at once, success is posted there, and otherwise the
 * unzip and download callbacks below post success or failure. Each callback override runs the base
 * behaviour first and then posts its event, and postValue lets these posts come from any thread.
 */
package com.bramenia.tutor.module.littleteacher.webapp

import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.mvp.BaseView
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter
import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppEvent
import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel

class LittleTeacherWebAppPresenter(private val webAppLiveData: MutableLiveData<LittleTeacherWebAppEvent>) : BaseWebAppPresenter<BaseView>() {

    override val viewClass: Class<BaseView>
        get() = BaseView::class.java

    override val webAppScene: WebAppScene
        get() = WebAppScene.OUTROOM

    fun loadWebApp(webAppBox: WebAppBox) {
        // Only a true result posts here; when the check returns false this method posts nothing.
        if (super.ensureWebAppResource(webAppBox)) {
            // 资源已可用时直接通知解压成功
            postUnzipSuccess()
        }
    }

    fun clearLocalCache() {
        // Passes null to the base cleanup instead of a specific box.
        this.clearLocalFiles(null)
    }

    override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        super.onUnzipSuccess(webAppBox)
        postUnzipSuccess()
    }

    private fun postUnzipSuccess() {
        webAppLiveData.postValue(LittleTeacherWebAppEvent(LittleTeacherWebAppViewModel.LittleTeacherWebEvent.UNZIP_SUCCESS))
    }

    override fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
        super.onUnzipFail(webAppBox, e)
        webAppLiveData.postValue(LittleTeacherWebAppEvent(LittleTeacherWebAppViewModel.LittleTeacherWebEvent.UNZIP_FAILED))
    }

    override fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
        super.onDownloadFail(webAppBox, exception)
        webAppLiveData.postValue(LittleTeacherWebAppEvent(LittleTeacherWebAppViewModel.LittleTeacherWebEvent.DOWNLOAD_FAILED))
    }

    override fun createWebAppDownloadAdaptor(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownloader {
        // Downloads use the same "webapp" string that the view manager passes when building local
        // URLs, run at high priority, with the listener receiving progress and failures.
        return WebAppDownload("webapp", downloadList, DownloadPriority.HIGH, listener)
    }
}
