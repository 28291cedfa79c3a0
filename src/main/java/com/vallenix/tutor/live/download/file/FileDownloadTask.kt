/*
 * Downloads one ResourceUrlMessage into a cache file. It tries the main URL and then each
 * alternative in order, stopping at the first fetch that succeeds and, when an md5 is given,
 * matches it. execute2 does the work and keeps the in-flight Retrofit call in call. Results reach
 * DownloadCallback on the main thread. Task identity follows uniqueId, or url when uniqueId is
 * empty.
 */
package com.vallenix.tutor.live.download.file

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.jsinterface.webappdata.ResourceUrlMessage
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.Md5Util
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Call

/**
 * 优先下载后，根据Url下载文件
 *
 *
 */
class FileDownloadTask(
    private val webDownloadFile: ResourceUrlMessage,
    context: DownloadContext,
    private val listener: DownloadCallback?,
    priority: DownloadPriority
) : DownloadTask(priority, context) {

    /**
     * Matches equals: the uniqueId hash when it is set, otherwise the url hash.
     */
    override fun hashCode(): Int {
        return if (webDownloadFile.uniqueId.isNotEmpty()) webDownloadFile.uniqueId.hashCode() else webDownloadFile.url.hashCode()
    }

    /**
     * The key chosen depends on this task: with a uniqueId of "a", only another task with uniqueId
     * "a" is equal, whatever the urls are. Anything that is not a FileDownloadTask is never equal.
     */
    override fun equals(other: Any?): Boolean {
        var hasDownloaded = false
        return if (other is FileDownloadTask) {
            hasDownloaded = if (webDownloadFile.uniqueId.isNotEmpty()) true else false
            if (hasDownloaded) {
                other.webDownloadFile.uniqueId == webDownloadFile.uniqueId
            } else {
                other.webDownloadFile.url == webDownloadFile.url
            }
        } else hasDownloaded
    }

    /**
     * Cancels the call stored by an earlier fetch, if there is one.
     */
    override fun onStart() {
        call?.cancel()
    }

    /**
     * Overwritten on every fetch, so it holds only the most recent URL's call.
     */
    private var call: Call<ResponseBody>? = null

    override fun execute2() {
        try {
            // The cache path depends on url and uniqueId, so every URL attempt writes the same
            // file.
            val targetFile = WebDownloadPathHelper.getUniqueCacheFile(webDownloadFile.url, webDownloadFile.uniqueId)
            // An existing file is reused only when enabled is false; with enabled true, the file
            // is always downloaded again.
            if (!webDownloadFile.enabled && targetFile.exists()) {
                val url = WebDownloadPathHelper.findFileUrl(targetFile)
                notifySuccess(url, true)
                return
            }

            var error: DownloadException? = null
            // Attempt order is the main url first, then the alternatives in their listed order.
            val fileUrls: MutableList<String> = ArrayList()
            fileUrls.add(webDownloadFile.url)
            fileUrls.addAll(webDownloadFile.alternativeUrls)

            for (fileUrl in fileUrls) {
                try {
                    fetchToFile(fileUrl, targetFile)
                    val md5 = webDownloadFile.md5

                    // An empty md5 skips verification, so any successful fetch is accepted.
                    if (md5.isNotEmpty()) {
                        val actualMd5 = Md5Util.calculateMd5(targetFile)
                        if (md5 != actualMd5) {
                            val message = "expected md5($md5) doesn't equal actual md5($actualMd5)"
                            throw DownloadException(ErrorType.fileVerifyError, message)
                        }
                    }
                    // Clears failures from earlier URLs so that a later success is not reported as
                    // an error.
                    error = null
                    break
                } catch (e: Throwable) {
                    // The first failure stays the reported error and later ones are attached as
                    // suppressed. If url1 fails with networkError and url2 fails the md5 check,
                    // networkError is reported with the fileVerifyError suppressed.
                    error = mergeError(error, e)
                    // 校验失败或下载失败会尝试后面的url。删除本次的临时文件避免影响计算最后文件的md5
                    FileUtils.delete(targetFile)
                }
            }

            // Reached with an error only when every URL failed; by then the last attempt's file
            // has been deleted.
            error?.let { throw it }
            val url = WebDownloadPathHelper.findFileUrl(targetFile)
            notifySuccess(url, false)
        } catch (e: Throwable) {
            // A DownloadException passes through unchanged; any other Throwable is wrapped as
            // ErrorType.unknown.
            notifyError(mergeError(null, e))
        }
    }

    /**
     * Returns the existing error with throwable added as suppressed, or else makes throwable the
     * primary error, wrapping non-DownloadExceptions as unknown with the cause kept.
     */
    private fun mergeError(error: DownloadException?, throwable: Throwable): DownloadException {
        var current = error
        if (current != null) {
            current.addSuppressed(throwable)
        } else if (throwable is DownloadException) {
            current = throwable
        } else {
            current = DownloadException(ErrorType.unknown, throwable.message, throwable)
        }
        return current
    }

    /**
     * A missing response, a non-2xx status or a null body all become networkError. Any Exception
     * in this block is rethrown as networkError carrying only its message.
     */
    private fun fetchToFile(url: String, targetFile: File) {
        val body: ResponseBody
        try {
            call = FileDownloadApi().downloadFile2(url)
            val response = call?.execute()
            if (response == null || !response.isSuccessful) {
                throw DownloadException(ErrorType.networkError, "response not successful")
            }
            body = response.body() ?: throw DownloadException(ErrorType.networkError, "response body is empty")
            writeBody(targetFile, body)
        } catch (e: Exception) {
            throw DownloadException(ErrorType.networkError, e.message)
        }
    }

    fun writeBody(targetFile: File, responseBody: ResponseBody) {
        try {
            // sink() opens the file without append, so each attempt replaces any earlier content.
            val sink = targetFile.sink().buffer()
            sink.writeAll(responseBody.source())
            sink.flush()
            sink.close()
        } catch (e: IOException) {
            throw DownloadException(ErrorType.fileOpsError, e.message)
        }
    }

    /**
     * Does nothing without a listener. The callback is posted to the main looper, and a null or
     * empty url is turned into an unknown error instead of a success.
     */
    private fun notifySuccess(url: String?, fromCache: Boolean) {
        listener ?: return

        Handler(Looper.getMainLooper()).post {
            if (url != null && url.isNotEmpty()) {
                listener.onSuccess(url, fromCache)
            } else {
                listener.onError(DownloadException(ErrorType.unknown, "unknown"))
            }
        }
    }

    private fun notifyError(exception: DownloadException?) {
        listener ?: return

        // Posted to the main looper; a null exception is dropped inside the posted block, so
        // nothing is delivered.
        Handler(Looper.getMainLooper()).post {
            exception ?: return@post
            listener.onError(exception)
        }
    }
}
