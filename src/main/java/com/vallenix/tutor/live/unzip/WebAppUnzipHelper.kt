/*
 * Extracts batches of downloaded WebApp zip bundles into a shared WebApp directory and reports
 * each outcome through a callback. A batch is enqueued on a shared task scheduler, tagged with
 * this helper, and then runs under a lock on the directory. The first bundle is extracted on the
 * running thread while the rest go to a shared one-thread pool, and all errors are merged into one
 * throwable. Every callback is posted to the callback handler, and once release clears the
 * callback, later posts do nothing.
 */
package com.vallenix.tutor.live.unzip

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppBundleList
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.storage.WebAppDirLock
import com.vallenix.tutor.live.util.instance as taskScheduler
import com.bramenia.android.common.helper2.ZipChecksum
import com.bramenia.android.common.helper2.ZipEntryCallback
import com.bramenia.android.common.helper2.unsafeUnzipTo
import com.bramenia.android.common.helper2.unsafeUnzipToIfEntryNotExists
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.Md5Util
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths.Builder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * WebAppUnzipHelper默认使用主线程的Looper发送回调，
 * 若想在其他线程回调，需要在构造时传入对应线程的Looper
 */
class WebAppUnzipHelper<Bundles : WebAppBundleList> @JvmOverloads constructor(
        private var callback: WebAppUnzipCallback<Bundles>?,
        private val webAppDir: String,
        looper: Looper? = null,
        private val scene: WebAppScene,
) {

    /**
     * Any looper other than the main one gets its own Handler, while null or the main looper
     * reuses the shared lazy main Handler.
     */
    private val callbackHandler: Handler =
            if (null != looper && looper != Looper.getMainLooper()) {
                Handler(looper)
            } else {
                mainHandler
            }

    /**
     * The task is tagged with this helper as its token so release can remove it, and calls made
     * after release are ignored. The default false means a bundle whose extract dir already exists
     * is skipped entirely.
     */
    @JvmOverloads
    fun enqueueUnzip(webAppBox: Bundles, ifEntryNotExists: Boolean = false) {
        if (released) {
            return
        }
        taskScheduler.enqueue(Runnable { unzipBatchLocked(webAppBox, ifEntryNotExists) }, this)
    }

    /**
     * 优先处理解压任务，冲出队列时优先执行该任务
     *
     * @param webAppBox 解压任务批次
     * @param ifEntryNotExists 是否已存在就不解压
     */
    fun enqueueUnzipFirst(webAppBox: Bundles, ifEntryNotExists: Boolean = true) {
        if (released) {
            return
        }
        // Here the default is true, so an existing extract dir is topped up with its missing
        // entries instead of being skipped.
        taskScheduler.enqueueFirst(Runnable { unzipBatchLocked(webAppBox, ifEntryNotExists) }, this)
    }

    /**
     * This is checked only at enqueue time, so a task that is already running still finishes, but
     * its posted callbacks find callback null.
     */
    private var released = false

    fun release() {
        released = true
        callback = null
        taskScheduler.removeByToken(this)
    }

    /**
     * onBatchDone is posted only when no bundle failed. Otherwise onBatchError gets the merged
     * throwable, including anything thrown by the lock itself.
     */
    private fun unzipBatchLocked(webAppBox: Bundles, ifEntryNotExists: Boolean) {
        try {
            WebAppDirLock.withDirLock(webAppDir) { unzipAll(webAppBox, ifEntryNotExists) }
            callbackHandler.post { callback?.onBatchDone(webAppBox, ifEntryNotExists) }
        } catch (e: Throwable) {
            callbackHandler.post { callback?.onBatchError(webAppBox, e) }
        }
    }

    /**
     * Bundle 0 is held back and extracted on the current thread, overlapping with later bundles
     * that run one at a time on the pool. Pool tasks never throw; each Future returns its
     * throwable or null.
     */
    fun unzipAll(webAppBox: Bundles, ifEntryNotExists: Boolean) {
        var topPriority: WebAppBundleInfo? = null
        val futures = ArrayList<Future<Throwable?>>()
        webAppBox.forEachIndexed { index, bundle ->
            if (index == 0) {
                topPriority = bundle
            } else {
                futures.add(unzipExecutor.submit(Callable<Throwable?> {
                    try {
                        bundle.unzipBundle(ifEntryNotExists)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }))
            }
        }
        val topPriorityError = try {
            topPriority?.unzipBundle(ifEntryNotExists)
            null
        } catch (e: Throwable) {
            e
        }

        // Waits for the tasks in order and merges their errors. For example, if bundle 0 fails
        // with A and bundles 2 and 3 fail with B and C, A is thrown with B and C suppressed. If
        // bundle 0 succeeded, B is thrown and carries C.
        val batchError = futures
                .map {
                    try {
                        it.get()
                    } catch (e: Throwable) {
                        e
                    }
                }
                .filterNotNull()
                .fold<Throwable, Throwable?>(topPriorityError) { sum, error ->
                    sum?.apply { addSuppressed(error) } ?: error
                }
        batchError?.let { throw it }
    }

    /**
     * Chooses one of three modes: full extraction when the extract dir is missing, adding only
     * missing entries when ifEntryNotExists is set, or nothing.
     */
    private fun WebAppBundleInfo.unzipBundle(ifEntryNotExists: Boolean) {
        val reporter = WebAppUnzipReporter()
        var zipFile: File? = null
        var extractDir: String? = null
        try {
            zipFile = File(WebAppBundle.getZipFilePath(this, webAppDir))
            extractDir = WebAppBundle.getUnzipDirPath(this, webAppDir)
            // The start event is sent before the existence check, so a missing zip still reports
            // start, with size 0, and then failure.
            reporter.reportStart(unZipDirName, zipFile.length().toString())

            if (!WebAppBundle.checkZipFileExists(this, webAppDir)) {
                throw FileNotFoundException(
                        "checkZipFileExists returns false, ${WebAppBundle.getZipFilePath(this, webAppDir)} is not found")
            }

            // Receives entry callbacks during extraction, and its checksum is logged as zipXorCrc.
            val crc32 = ZipChecksum()
            val unzipType: String =
                    if (!WebAppBundle.checkUnzipDirExists(this, webAppDir, true)) {
                        val start = System.currentTimeMillis()
                        zipFile.unzipToFile(extractDir, crc32)
                        val duration = System.currentTimeMillis() - start
                        // onUnzipped fires only for full extraction, with the elapsed milliseconds
                        // given as a string.
                        callbackHandler.post { callback?.onUnzipped(this, zipFile, duration.toString()) }
                        "unzipTo"
                    } else {
                        if (ifEntryNotExists) {
                            val unzippedList = zipFile.unsafeUnzipToIfEntryNotExists(extractDir, crc32)
                            // Entries that had to be restored are logged as an error listing them,
                            // but the bundle still counts as a success.
                            if (unzippedList.isNotEmpty()) {
                                RouterLogger.error(Builder.unzipPath("IfEntryNotExists", "unzippedList")) {
                                    putExtra("webAppDir", webAppDir)
                                    putExtra("zipFileName", zipFileName)
                                    putExtra("unzippedList", unzippedList.toString())
                                }
                            }
                            "unzipToIfEntryNotExists"
                        } else {
                            "none"
                        }
                    }

            RouterLogger.info(Builder.unzipPath("success")) {
                putExtra("webAppDir", webAppDir)
                putExtra("zipFileName", zipFileName)
                putExtra("zipXorCrc", crc32.checksum.toString())
                putExtra("unzipType", unzipType)
            }

            reporter.reportSuccess()
        } catch (e: Throwable) {
            // On any failure, both the extract dir and the zip are deleted so no partial output
            // remains, and then the error is rethrown to unzipAll.
            callbackHandler.post { callback?.onBundleError(this, e) }
            reporter.reportFailure()

            // The MD5 is taken before the zip is deleted below. zipFile is null only if resolving
            // the zip path threw.
            val zipFileMd5 = if (zipFile != null) Md5Util.fileMd5(zipFile) else "exception(getZipFilePath)"
            RouterLogger.error(Builder.unzipPath("fileOpsError")) {
                putExtra("webAppDir", webAppDir)
                putExtra("zipFileName", zipFileName)
                putExtra("bundleMd5", zipFileMd5)
                setException(e)
                putExtra("scene", scene.name)
                putExtra("filePath", extractDir)
            }

            FileUtils.deleteFileOrDir(extractDir)
            FileUtils.deleteFile(zipFile)
            throw e
        }
    }

    /**
     * Extracts into a sibling ".tmp" dir and moves it onto the target only after extraction has
     * finished. Any failure removes the temp dir and rethrows.
     */
    @Throws(IOException::class, InterruptedException::class)
    private fun File.unzipToFile(extractDirPath: String, zipEntryCallback: ZipEntryCallback) {
        // Extract to a temp dir first, then move it to the target dir.
        val extractDirTemp = "$extractDirPath.tmp"
        try {
            unsafeUnzipTo(extractDirTemp, zipEntryCallback)
            val src = File(extractDirTemp)
            val dst = File(extractDirPath)
            FileUtils.move(src, dst)
        } catch (e: Throwable) {
            FileUtils.deleteFileOrDir(extractDirTemp)
            throw e
        }
    }

    companion object {

        private val mainHandler by lazy(MainHandlerProvider())

        /**
         * A single core thread, shared by every helper, times out after 30 ms idle, so no thread
         * lingers between batches.
         */
        private val unzipExecutor = run {
            val corePoolSize = 1
            ScheduledThreadPoolExecutor(corePoolSize, UnzipThreadFactory).apply {
                setKeepAliveTime(30, TimeUnit.MILLISECONDS)
                allowCoreThreadTimeOut(true)
            }
        }
    }
}
