/*
 * Base for replay download units. Subclasses supply the total size, the start logic and the error
 * log event. This class supplies two listener objects that turn download callbacks into calls on
 * assist.taskInterface. Progress only ever raises curDataSize, a success callback sets finished,
 * and an error runs reset before it is reported. isFinished and getDownloadedSize expose this
 * state to ReplayTask callers.
 */
package com.vallenix.tutor.live.replay.unit

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.DownloadListener2
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask2
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import java.util.concurrent.atomic.AtomicLong

abstract class AbstractReplayDownloadTask(val assist: ReplayDownloadHelper) : ReplayTask<Unit> {

    /**
     * onSuccess marks the task finished, onProgress passes the byte count to doDownload, and
     * onError resets the task before reporting.
     */
    protected var listener: ReplayDownloadListener? = object : ReplayDownloadListener {
        override fun onSuccess(size: Long) {
            markFinished()
        }

        override fun onProgress(downloaded: Long) {
            doDownload(downloaded, curDataSize)
        }

        override fun onError(type: LiveAndroid.ErrorType?) {
            reportError(type, getErrorLogEvent()) { reset() }
        }
    }

    /**
     * In this listener, onProgress marks the task finished and onStart passes its byte count to
     * doDownload.
     */
    protected var downloadListener: DownloadListener2? = object : DownloadListener2 {
        override fun onProgress(bytes: Long) {
            markFinished()
        }

        override fun onStart(bytes: Long) {
            doDownload(bytes, curDataSize)
        }

        override fun onError(e: DownloadException?) {
            // Maps each download-layer error type to the LiveAndroid.ErrorType of the same name. A
            // null exception or a null error type gives null.
            val errorType = when (e?.errorType) {
                ErrorType.fullDiskError -> LiveAndroid.ErrorType.fullDiskError
                ErrorType.taskCancelled -> LiveAndroid.ErrorType.taskCancelled
                ErrorType.networkError -> LiveAndroid.ErrorType.networkError
                ErrorType.fileOpsError -> LiveAndroid.ErrorType.fileOpsError
                ErrorType.fileVerifyError -> LiveAndroid.ErrorType.fileVerifyError
                ErrorType.unknown -> LiveAndroid.ErrorType.unknown
                null -> null
            }
            // Runs reset first and then reports the failure once.
            reportError(errorType, getErrorLogEvent()) { reset() }
        }
    }

    private var finished: Boolean = false

    protected var webAppDownloader: WebAppDownloadTask2? = null

    /**
     * The counter starts at zero the first time it is read.
     */
    protected val curDataSize: AtomicLong by lazy { AtomicLong(0L) }
    protected var callback: ReplayTaskCallback? = null

    protected abstract fun getTotalSize(): Long

    protected abstract fun startDownload()

    override fun isFinished() = finished

    override fun getDownloadedSize(): Long {
        return curDataSize.get()
    }

    /**
     * finished is already true when onProgress is called.
     */
    protected fun markFinished() {
        finished = true
        assist.taskInterface.onProgress()
    }

    @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class)
    private fun doDownload(downloaded: Long, curSize: AtomicLong) {
        if (assist.taskInterface.isCancelled()) {
            assist.taskInterface.onResult(false, ReplayOfflineDownloadTask.Error(
                    LiveAndroid.ErrorType.taskCancelled, "task cancelled"))
            return
        }
        curSize.apply {
            if (downloaded > get()) set(downloaded)
        }
        assist.taskInterface.onUnitsFinished()
        assist.taskInterface.onProgress()
    }

    protected abstract fun getErrorLogEvent(): String

    /**
     * Open to overriding. By default it runs action, normally reset, before passing the type and
     * event to onError.
     */
    protected open fun reportError(type: LiveAndroid.ErrorType?, errorLogEvent: String, action: () -> Unit) {
        action()
        assist.taskInterface.onError(type, errorLogEvent)
    }
}
