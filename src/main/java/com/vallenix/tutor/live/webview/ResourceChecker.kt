/*
 * Checks whether a local file requested by a web page exists and, when it does not, logs the miss,
 * finds the zip archive that the file's directory was unpacked from, re-extracts it and checks
 * again. The public check methods turn a WebView request, a TBS request or a raw URL string into a
 * Uri and pass it to checkUri, which does all the checking and only acts while the config flag is
 * on. Re-extraction runs as a FutureTask on the shared task scheduler while the requesting thread
 * blocks on its result. A lock for each zip makes concurrent requests for the same archive wait
 * for one extraction instead of starting their own.
 */
package com.vallenix.tutor.live.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import com.vallenix.tutor.live.util.KeyedLockManager
import com.vallenix.tutor.live.util.instance as taskScheduler
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.common.helper2.ZipChecksum
import com.bramenia.android.common.helper2.unsafeUnzipToIfEntryNotExists
import com.bramenia.android.common.util.Md5Util
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * 用于 useResourceChecker app config 打开后，
 * 判断请求的资源是否存在，若不存在则上报日志，并重新解压 zip
 */
object ResourceChecker {
    /**
     * Read from app config on every access, defaulting to false.
     */
    val isResourceCheckEnabled: Boolean
        get() = AppConfigManager.getValue("android.webview.useResourceChecker", false)

    private fun checkUri(uri: Uri) {
        if (!isResourceCheckEnabled) {
            return
        }

        val resourceUrl = uri.toString()
        try {
            // Only file URIs point at local disk, so http and other schemes are skipped; the
            // scheme is trimmed before the comparison.
            if ("file" != uri.scheme?.trim()) {
                return
            }
            val path = uri.path ?: return
            val file = File(path)
            // True means the file exists, even when it could not be read; only a missing file goes
            // on to the zip recovery below.
            val result = isFileReadable(resourceUrl, file)
            if (result) {
                return
            }
            RouterLogger
                    .error(WebAppPaths.Builder.loadPath("checkResource", "notFound"),
                            {
                                putExtra("resourceUrl", resourceUrl)
                                putExtra("threadId", Thread.currentThread().id.toString())
                            })
            val zipFile = findZipForFile(file)
            if (zipFile == null) {
                RouterLogger
                        .error(WebAppPaths.Builder.loadPath("checkResource", "zipFileNotFound"),
                                { putExtra("resourceUrl", resourceUrl) })
                return
            }

            // Returns once this thread or another has finished extracting the archive, so the
            // recheck below sees the extracted files.
            unzipWithLock(zipFile, resourceUrl)
            val resultAgain = isFileReadable(resourceUrl, file)
            if (resultAgain) {
                return
            }
            RouterLogger
                    .error(WebAppPaths.Builder.loadPath("checkResource", "reUnzipNotFound"),
                            {
                                putExtra("zipFile", zipFile.absolutePath)
                                putExtra("resourceUrl", resourceUrl)
                            })
        } catch (e: Throwable) {
            // Any failure, including an interrupted wait for the extraction, is logged rather than
            // thrown, so a check never breaks the request that triggered it.
            reportUnknownError(e, resourceUrl)
        }
    }

    /**
     * Returns true for any regular file: an unreadable one, or one whose canRead check throws, is
     * reported but still counted as present. It returns false only when the path is missing or is
     * not a regular file, such as a directory.
     */
    private fun isFileReadable(resourceUrl: String, file: File): Boolean {
        if (file.isFile) {
            try {
                if (file.canRead()) {
                    return true
                }
            } catch (e: Throwable) {
                reportUnknownError(e, resourceUrl)
            }
            reportCannotRead(resourceUrl)
            return true
        }
        return false
    }

    private fun reportUnknownError(e: Throwable, resourceUrl: String) {
        RouterLogger.error(
                WebAppPaths.Builder.loadPath("checkResource", "unknownError"),
                {
                    putExtra("resourceUrl", resourceUrl)
                    setException(e)
                })
    }

    private fun reportCannotRead(resourceUrl: String) {
        RouterLogger.error(
                WebAppPaths.Builder.loadPath("checkResource", "cannotRead"),
                { putExtra("resourceUrl", resourceUrl) })
    }

    // 逐级向上查找资源所在目录对应的 zip 包
    private fun findZipForFile(file: File): File? {
        // Walks up one directory at a time and tests for a zip named after each ancestor. For
        // /a/b/c/index.html it tries /a/b/c.zip, /a/b.zip, /a.zip and /.zip, then stops when the
        // parent becomes null, so the nearest match wins.
        var parent = file.parent
        while (!parent.isNullOrEmpty()) {
            val zipFile = File("$parent.zip")
            if (zipFile.isFile) {
                return zipFile
            }
            parent = File(parent).parent
        }
        return null
    }

    private fun unzipWithLock(zipFile: File, resourceUrl: String) {
        // The key is built from the zip's absolute path, so requests that reach one archive by
        // different paths share a lock.
        val lockName = "checkResource-unzip/" + zipFile.absoluteFile
        // The lock taken here is handed back to KeyedLockManager in the outer finally, whichever
        // branch runs.
        val lock = KeyedLockManager.acquireLock(lockName)
        try {
            // The first thread to get the lock extracts the archive. A thread that fails tryLock
            // blocks in lock() until the holder unlocks, then releases at once without extracting
            // again.
            if (lock.tryLock()) {
                try {
                    unzipAndWait(zipFile, resourceUrl)
                } finally {
                    lock.unlock()
                }
            } else {
                // 其他线程正在解压，等待其结束
                lock.lock()
                lock.unlock()
            }
        } finally {
            KeyedLockManager.releaseLock(lockName, lock)
        }
    }

    /**
     * Runs the extraction on the task scheduler and blocks the caller until it ends. The target
     * directory is the zip path without its extension, so /x/pkg.zip goes into /x/pkg. A failure
     * inside the task arrives as ExecutionException and is logged with the zip's MD5. An interrupt
     * or cancellation of the wait is passed on to checkUri.
     */
    private fun unzipAndWait(zipFile: File, resourceUrl: String) {
        val callable = Callable {
            val crcCheck = ZipChecksum()
            val start = System.nanoTime()
            val fileList = zipFile.unsafeUnzipToIfEntryNotExists(
                    zipFile.absolutePath.substringBeforeLast('.'), crcCheck)
            val end = System.nanoTime()
            // Converts nanoseconds to whole milliseconds by truncation: 2,700,000 ns is logged as
            // 2.
            val duration = (end - start) / 1000000
            RouterLogger
                    .info(WebAppPaths.Builder.loadPath("checkResource", "reUnzip"),
                            {
                                putExtra("zipFile", zipFile.absolutePath)
                                putExtra("resourceUrl", resourceUrl)
                                putExtra("unzippedList", fileList.toString())
                                putExtra("zipXorCrc", crcCheck.checksum.toString())
                                putExtra("duration", "$duration")
                            })
        }
        val task = FutureTask(callable)
        taskScheduler.enqueue(task, this)
        try {
            task.get()
        } catch (e: ExecutionException) {
            RouterLogger
                    .error(
                            WebAppPaths.Builder.loadPath("checkResource", "reUnzipError"),
                            {
                                putExtra("resourceUrl", resourceUrl)
                                putExtra("zipFilePath", zipFile.absolutePath)
                                putExtra("md5", Md5Util.md5(zipFile))
                                setException(e)
                            })
        }
    }

    /**
     * A null request or URL is ignored.
     */
    fun checkRequest(request: WebResourceRequest?) {
        if (request != null && request.url != null) {
            checkUri(request.url)
        }
    }

    /**
     * Null or empty strings are skipped before parsing; URLs that are not file URLs are filtered
     * later in checkUri.
     */
    fun checkUrl(resourceUrl: String?) {
        if (resourceUrl.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(resourceUrl)
        checkUri(uri)
    }

    /**
     * Variant for the TBS request type; it goes through the same checkUri path.
     */
    fun checkTbsRequest(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest?) {
        if (request != null && request.url != null) {
            checkUri(request.url)
        }
    }

    /**
     * Same behaviour as checkUrl.
     */
    fun checkUrlValue(resourceUrl: String?) {
        if (resourceUrl.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(resourceUrl)
        checkUri(uri)
    }
}
