/*
 * Downloads, unzips and checks web app packages for a presenter whose work is bounded by attach
 * and detach. A subclass-built WebAppDownloader reports success to onDownloadSuccess, which queues
 * the box on WebAppUnzipHelper. The unzip callback marks the box ready only while onUnzipSuccess
 * runs. Disk-full or file-operation errors in either stage start a coroutine that cleans old files
 * on the IO dispatcher and retries if space recovers. ensureWebAppResource chooses between reusing
 * the unpacked directory, unzipping again and downloading. detach stops downloads, the unzip
 * helper and the coroutine scope, then schedules cleanup that attach cancels.
 */
package com.vallenix.tutor.live.mvp

import android.util.ArrayMap
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppResource
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.storage.WebAppDirCleaner
import com.vallenix.tutor.live.unzip.WebAppUnzipCallback
import com.vallenix.tutor.live.unzip.WebAppUnzipHelper
import com.vallenix.tutor.live.webview.ResourceChecker
import com.bramenia.android.common.util.DeviceUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * 下载和解压webapp用的Presenter的基类
 */
abstract class BaseWebAppPresenter<VIEW : BaseView> : BaseP<VIEW>(), CoroutineScope by MainScope() {

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes. Cleaning runs only below this value, and a retry
         * needs free space strictly above it afterwards.
         */
        private const val DISK_SPACE_THRESHOLD: Long = 100 * 1024 * 1024 // 剩余空间低于100M的时候开始删除过期文件
        /**
         * Write-lock timeout in milliseconds passed to cleanOldFiles.
         */
        private const val WEB_APP_DIR_WRITE_LOCK_TIMEOUT: Long = 5000L
    }

    /**
     * Holds only the latest downloader; downloadWebApps cancels the previous one before replacing
     * it.
     */
    private var webAppDownloadAdaptor: WebAppDownloader? = null

    /**
     * Used by the unzip helper, the checker and the cleaner. The helpers are lazy and capture the
     * value on first use, so a subclass must set it before any download, unzip or check.
     */
    @JvmField
    protected var webAppDirName: String = "webapp"

    /**
     * Passed to cleanOldFiles as this presenter's time reference.
     */
    private val presenterCreateTime: Long = System.currentTimeMillis()

    /**
     * Read once, when the lazy unzip helper is first created.
     */
    open val webAppScene: WebAppScene = WebAppScene.UNKNOWN
    /**
     * 用于webapp下载过程，实现了WebAppDownloadCallback
     */
    private val webAppDownloadListener = object : WebAppDownloadCallback {
        override fun onSuccess(webAppResource: WebAppResource) {
            val webAppBox = webAppResource.realResource as WebAppInfo2
            onDownloadSuccess(webAppBox)

        }

        override fun onFailure(webAppResource: WebAppResource, exception: WebAppDownloadException) {
            // Only fullDiskError and fileOpsError are retried, and only while cleaning is still
            // allowed. The retry enqueues this single box, not the whole batch.
            val webAppBox = webAppResource.realResource as WebAppInfo2

            if (allowDeleteNotUsedFile &&
                    (exception.errorType == ErrorType.fullDiskError || exception.errorType == ErrorType.fileOpsError)) {
                // Runs on MainScope, so the retry or the failure report happens on the main thread
                // after the IO work; detach cancels it.
                launch(CoroutineName("BaseWebAppPresenter#onDownloadFailure")) {
                    var hasEnoughSpace = tryFreeDiskSpaceByDeleteNotUsedFile()
                    if (hasEnoughSpace) {
                        downloadWebAppImmediately(webAppBox)
                    } else {
                        onDownloadFail(webAppBox, exception)
                    }
                }
            } else {
                onDownloadFail(webAppBox, exception)
            }
        }

        override fun onProgress(progress: Long, total: Long, finished: Boolean) {
            //不处理下载进度
        }
    }

    /**
     * 记录那些webbox在这次装载期间已经发起了下载
     */
    private val downloadWebAppBoxSet = HashSet<WebAppInfo2>()
    
    /**
     * 用于解压webapp回调
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private val unzipWebAppCallback: WebAppUnzipCallback<WebAppInfo2> by lazy {
        object : WebAppUnzipCallback<WebAppInfo2> {
            override fun onBatchDone(webAppBox: WebAppInfo2, force: Boolean) {
                // Without force, a box flagged for re-unzip is skipped. When it passes, the flag
                // is cleared and the ready mark is set only around onUnzipSuccess, so an
                // ensureWebAppResource call inside that hook returns true at its first check.
                if (force || needReUnzipWebAppMap[webAppBox] != true) {
                    //正常情况下，重新解压完成之后才会调用clearReUnzipFlag
                    clearReUnzipFlag(webAppBox)
                    checkWebAppAvailableHelper.markReady(webAppBox)
                    this@BaseWebAppPresenter.onUnzipSuccess(webAppBox)
                    checkWebAppAvailableHelper.unmarkReady(webAppBox)
                }
            }

            override fun onBatchError(webAppBox: WebAppInfo2, e: Throwable) {
                // Readiness is cleared before any retry or failure report.
                checkWebAppAvailableHelper.unmarkReady(webAppBox)

                if (allowDeleteNotUsedFile && e is IOException) {
                    launch(CoroutineName("BaseWebAppPresenter#onUnzipFail")) {
                        val hasEnoughSpace = tryFreeDiskSpaceByDeleteNotUsedFile()
                        if (hasEnoughSpace) {
                            // The retry goes to the front of the unzip queue.
                            unzipWebAppHelper.enqueueUnzipFirst(webAppBox)
                        } else {
                            this@BaseWebAppPresenter.onUnzipFail(webAppBox, e)
                        }
                    }
                } else {
                    this@BaseWebAppPresenter.onUnzipFail(webAppBox, e)
                }
            }

            override fun onUnzipped(bundle: WebAppBundleInfo, bundleZipFile: File, duration: String) {
                this@BaseWebAppPresenter.onUnzipSuccess(bundle, bundleZipFile, duration)
            }

            override fun onBundleError(bundle: WebAppBundleInfo, e: Throwable) {
                this@BaseWebAppPresenter.onUnzipFail(bundle, e)
            }
        }
    }

    /**
     * 实际解压的类
     */
    private val unzipWebAppHelper: WebAppUnzipHelper<WebAppInfo2> by lazy { WebAppUnzipHelper(unzipWebAppCallback, webAppDirName, scene = webAppScene) }

    /**
     * 检查webapp是否可用
     */
    private val checkWebAppAvailableHelper: WebAppBoxChecker by lazy { WebAppBoxChecker(webAppDirName, createCheckWebAppAvailableListener()) }

    /**
     * True is set by markReUnzipNextTime and false by clearReUnzipFlag; a missing entry reads as
     * false.
     */
    private val needReUnzipWebAppMap = ArrayMap<WebAppInfo2, Boolean>()

    /**
     * 删除过一次无用文件之后置为false，不再尝试删除
     */
    @Volatile
    protected var allowDeleteNotUsedFile: Boolean = true

    override fun detach() {
        super.detach()

        // The downloader is cancelled and the unzip helper released before the scope, so no new
        // callbacks start retry coroutines during teardown.
        webAppDownloadAdaptor?.cancel()
        unzipWebAppHelper.release()

        cancel()
        // Runs last; a later attach with the same directory name cancels this scheduled cleanup.
        cleanWebAppOnDetach()
    }

    override fun attach(view: VIEW) {
        super.attach(view)
        //如果正在删除webapp文件,则取消删除线程，不然webapp不一定会存在
        WebAppDirCleaner.cancelTasks(webAppDirName)
    }

    /**
     * 在动过webapp文件之后，把webapp目录中不用的文件清理掉
     */
    protected open fun cleanWebAppOnDetach() {
        WebAppDirCleaner.scheduleCleanWebApp(webAppDirName, false)
    }

    protected fun clearLocalFiles(webAppBox: WebAppInfo2?) {
        WebAppDirCleaner.scheduleDeleteBundles(webAppDirName, webAppBox)
    }

    private fun filterNotDownloadWebAppBoxes(webAppBoxes: List<WebAppInfo2>): List<WebAppInfo2> {
        // The set's add works as the filter: it returns false for boxes already recorded, so each
        // box passes once per presenter. For example, [A, B] and then [B, C] yields [A, B] and
        // then [C].
        return webAppBoxes.filterTo(mutableListOf()) {
            this.downloadWebAppBoxSet.add(it)
        }
    }

    /**
     * 下载所有页面包
     */
    protected open fun downloadWebApps(webAppBoxes: List<WebAppInfo2>) {
        val realBoxes = filterNotDownloadWebAppBoxes(webAppBoxes)
        // When nothing is new, the running downloader is kept.
        if (realBoxes.isEmpty()) return
        
        // The previous downloader is cancelled even if its boxes are not finished.
        webAppDownloadAdaptor?.cancel()

        webAppDownloadAdaptor = createWebAppDownloadAdaptor(realBoxes, this@BaseWebAppPresenter.webAppDownloadListener)
        webAppDownloadAdaptor?.onStart()
    }

    protected abstract fun createWebAppDownloadAdaptor(webAppBoxes: List<WebAppInfo2>, webAppDownloadListener:
        WebAppDownloadCallback): WebAppDownloader

    /**
     * 立即下载某个页面包
     */
    protected open fun downloadWebAppImmediately(webAppBox: WebAppInfo2) {
        // Reuses the current downloader, or creates one with an empty batch so the single box is
        // the only work.
        var adaptor = webAppDownloadAdaptor
        if (adaptor == null) {
            adaptor = createWebAppDownloadAdaptor(emptyList(), this@BaseWebAppPresenter.webAppDownloadListener)
            webAppDownloadAdaptor = adaptor
        }
        adaptor.enqueueResource(webAppBox)
    }

    protected open fun onDownloadSuccess(webAppBox: WebAppInfo2) {
        unzipWebApp(webAppBox)
    }

    val unzipWebAppCallbackForTest: WebAppUnzipCallback<WebAppInfo2>
        get() = unzipWebAppCallback

    /**
     * 触发解压
     */
    protected open fun unzipWebApp(webAppBox: WebAppInfo2, unzipFirst: Boolean = false) {
        if (unzipFirst) {
            unzipWebAppHelper.enqueueUnzipFirst(webAppBox)
        } else {
            // The stored flag tells the helper whether to unzip again over an existing directory.
            unzipWebAppHelper.enqueueUnzip(webAppBox, needReUnzipWebAppMap[webAppBox] == true)
        }
    }

    /**
     * 检查压缩包的webapp是否可用
     */
    protected open fun checkWebAppZipAvailable(webAppBox: WebAppInfo2): Boolean {
        return checkWebAppAvailableHelper.checkBundles(webAppBox)
    }

    /**
     * 检查当前目标目录中的webapp是否可用
     */
    private fun webAppTargetAvailable(webAppBox: WebAppInfo2): Boolean {
        return checkWebAppAvailableHelper.isReady(webAppBox)
    }

    private fun shouldUnzipEvenIfUnzipDirExists(webapp: WebAppInfo2): Boolean {
        // When resource checking is disabled, an existing directory is never trusted, so the
        // package is always unzipped again.
        return needReUnzipWebAppMap[webapp] == true || !ResourceChecker.isResourceCheckEnabled
    }

    /**
     * 下次打开页面包时，重新用那个压缩包进行解压，而不是直接复用已经存在的目录
     * 解压完成后由clearReUnzipFlag()标志为不必再重新解压
     */
    protected fun markReUnzipNextTime(webapp: WebAppInfo2) {
        needReUnzipWebAppMap[webapp] = true
    }

    private fun clearReUnzipFlag(webapp: WebAppInfo2) {
        needReUnzipWebAppMap[webapp] = false
    }

    /**
     * 根据需要，确保页面包在
     */
    protected open fun ensureWebAppResource(webAppBox: WebAppInfo2): Boolean {
        // Returns true only when the box is marked ready, or when the zip is valid, the versions
        // match and no re-unzip is required. Otherwise it starts asynchronous work and returns
        // false. Example: valid zip, matching versions and flag true → flag set, unzip queued
        // first, false returned.
        if (webAppTargetAvailable(webAppBox)) {
            return true
        }

        if (checkWebAppZipAvailable(webAppBox)) {
            //压缩包可用， 则重新解压
            if (checkWebAppAvailableHelper.checkBundleVersions(webAppBox) && !shouldUnzipEvenIfUnzipDirExists(webAppBox)) {
                return true
            }
            markReUnzipNextTime(webAppBox)
            unzipWebApp(webAppBox, true)
        } else {
            // An invalid or missing zip leads to a fresh download of this single box.
            downloadWebAppImmediately(webAppBox)
        }
        return false
    }

    protected open fun createCheckWebAppAvailableListener(): WebAppBoxListener? {
        return null
    }

    private suspend fun tryFreeDiskSpaceByDeleteNotUsedFile(): Boolean {
        val dirName = webAppDirName

        return withContext(Dispatchers.IO + CoroutineName("tryFreeDiskSpaceByDeleteNotUsedFile")) {
            // When space is already at or above the threshold, nothing is cleaned and false is
            // returned, so the caller reports the original failure.
            if (DeviceUtil.getAvailableDiskSpace() < DISK_SPACE_THRESHOLD) {
                // A successful clean turns off further cleaning for this presenter.
                val cleanResult = WebAppDirCleaner.cleanOldFiles(dirName, presenterCreateTime, WEB_APP_DIR_WRITE_LOCK_TIMEOUT)
                //如果清理成功则该用户不再删除解压缩目录
                if (cleanResult) allowDeleteNotUsedFile = false
                // Re-measured after cleaning; exactly 104,857,600 bytes still counts as not
                // enough.
                DeviceUtil.getAvailableDiskSpace() > DISK_SPACE_THRESHOLD
            } else {
                false
            }
        }
    }

    /**
     * Called while the box is marked ready; the default does nothing.
     */
    protected open fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        //ignore by default
    }

    protected open fun onUnzipSuccess(bundle: WebAppBundleInfo, bundleZipFile: File, duration: String) {
        //ignore by default
    }

    protected open fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
        //ignore by default
    }

    protected open fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
        //ignore it in default
    }

    protected open fun onUnzipFail(bundle: WebAppBundleInfo, e: Throwable) {
        //ignore it in default
    }

}
