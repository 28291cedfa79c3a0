/*
 * Downloads one IndexFile to its save target as a DownloadTask, checking the body against a CRC-64
 * header before the file appears. execute2 runs checkDiskAndDownload, downloadFromUrl and
 * writeStream in turn; whatever they throw becomes a stored DownloadException that notifyResult
 * reports on the main thread. For VideoSlice files it also publishes downloaded bytes and a shared
 * speed figure while data flows. onStart cancels the in-flight Retrofit call and drops the
 * listener, and the read loop stops with taskCancelled once isStarted() is true, which produces no
 * callback.
 */
package com.vallenix.tutor.live.video

import android.annotation.SuppressLint
import com.vallenix.tutor.live.common.util.Crc64
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.network.ThrottledProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class VideoSliceDownloadTask(
    private val indexFile: IndexFile,
    private var listener: DownloadListener2?,
    priority: DownloadPriority,
    downloadContext: DownloadContext
) : DownloadTask(priority, downloadContext) {
    private val savePath = indexFile.saveTarget.absolutePath
    private var startTime = 0L
    /**
     * Holds the last failure for notifyResult; execute2 replaces it whenever the download throws.
     */
    private var error: DownloadException = DownloadException(ErrorType.unknown, "unknown")

    /**
     * Kept so onStart can cancel a request that is still blocking.
     */
    private var call: Call<ResponseBody>? = null

    private val progressTracker = object : ThrottledProgressListener(10 * 1024L) {
        override fun report(currentSize: Long, totalSize: Long, done: Boolean) {
            (indexFile as? VideoSlice)?.setDownloaded(currentSize)
            if (indexFile is VideoSlice) {
                // Speed in KB per second: 204800 bytes after 2000 ms gives 200 / 2 = 100.0. It is
                // stored on VideoSlice, so the last task to report sets it.
                VideoSlice.sizeUnit =
                    (currentSize.toDouble() / 1024 / ((TimeUtils.now() - startTime).toDouble() / 1000))
            }
            listener?.onProgress(currentSize, totalSize, done)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is VideoSliceDownloadTask) {
            // hashCode uses only indexFile, which stays consistent because equal tasks share it;
            // two tasks for the same path with different listeners are not equal.
            return other.indexFile == indexFile && other.listener == listener
        }
        return false
    }

    override fun hashCode() = indexFile.hashCode()

    override fun onStart() {
        TagLogger.debug("${indexFile.name} cancelled")
        // Cancelling makes a blocked execute() or stream read fail, and downloadFromUrl catches
        // and rethrows that failure.
        call?.cancel()
        call = null
        (indexFile as? VideoSlice)?.setDownloaded(0)
        // Any result notifyResult posts after this point is dropped.
        listener = null
    }

    override fun execute2() {
        var success = false

        try {
            checkDiskAndDownload()
            success = true
        } catch (e: DownloadException) {
            val logMsg = String.format("error: %s : %s", e.type, e.message)
            TagLogger.info(logMsg)
            error = e
        } catch (e: Throwable) {
            TagLogger.logError("error", e)
            // Any other throwable is reported as unknown, keeping its message when it has one.
            error = DownloadException(ErrorType.unknown, e.message ?: "unknown")
        }
        notifyResult(success)
    }

    @SuppressLint("UsableSpace")
    private fun checkDiskAndDownload() {
        if (!indexFile.saveDir.exists()) {
            indexFile.saveDir.mkdirs()
        }
        // Checked before every download; with less than 100 MiB free the task fails with
        // fullDiskError without touching the network.
        if (indexFile.saveDir.usableSpace < MIN_USABLE_SPACE) {
            throw DownloadException(ErrorType.fullDiskError, "low space for video")
        }
        // A present target counts as complete, since writeStream only creates it by renaming a
        // verified temp file.
        if (!indexFile.exists()) {
            downloadFromUrl(indexFile.url)
        }
    }

    private fun downloadFromUrl(url: String) {
        var e: Throwable? = null
        var header: String? = null
        var videoApi: VideoApi? = null
        try {
            TagLogger.debug("${indexFile.name} started")
            startTime = TimeUtils.now()
            (indexFile as? VideoSlice)?.setDownloaded(0)
            videoApi = VideoApi()
            val response = videoApi
                .addProgressListener(progressTracker)
                .getVideoFile(url)
                .also { call = it }
                .execute()
            if (!response.isSuccessful) {
                throw DownloadException(ErrorType.networkError, "response not successful")
            }
            // Captured for the DownloadInfo log even if writing the body fails afterwards.
            header = response.headers().toString()
            val stream = response.body()?.byteStream() ?: throw DownloadException(ErrorType.networkError, "response is null")
            writeStream(stream, response.headers())
        } catch (t: Throwable) {
            e = t
        }

        // Runs whether or not the request failed, so the tracker is detached and the attempt
        // logged before the saved error is rethrown.
        videoApi?.removeProgressListener(progressTracker)
        LOG.putField("fileUrl", url)
            .putField("header", header ?: "")
            .putField("netSpeed", "${VideoSlice.sizeUnit} KB/s")
            .warn("DownloadInfo")

        if (e != null) {
            throw e
        }
    }

    private fun writeStream(stream: InputStream, headers: okhttp3.Headers) {
        // The header value is decimal; parseLong also handles values above Long.MAX_VALUE.
        var local = parseLong(headers["x-oss-hash-crc64ecma"] ?: "")
        val buf = ByteArray(4096)
        val crc = Crc64()
        val tmpFile = File("$savePath.tmp")
        // Clears a partial temp file left by an earlier cancelled or failed attempt.
        FileUtils2.deleteRecursively(tmpFile)
        tmpFile.parentFile.mkdirs()
        tmpFile.createNewFile()

        FileOutputStream(tmpFile).use { output ->
            while (true) {
                // Checked once per 4096-byte chunk, so a cancel takes effect between reads; use
                // closes the output when it throws.
                checkCancelled()
                val len = stream.read(buf)
                if (len == -1) {
                    break
                }
                crc.updateBytes(buf, len)
                output.write(buf, 0, len)
            }
            output.flush()
        }
        // On mismatch the partial data never reaches savePath, so a later attempt downloads the
        // file again.
        if (local != crc.value) {
            FileUtils2.deleteRecursively(tmpFile)
            throw DownloadException(ErrorType.fileVerifyError, "crc64 verify failed")
        }
        FileUtils2.renameFile(tmpFile.absolutePath, savePath)
    }

    private fun notifyResult(success: Boolean) {
        (indexFile as? VideoSlice)?.setDownloaded(0)
        val e = error
        if (success) {
            TagLogger.debug("${indexFile.name} finished")
            // The listener is read when the coroutine runs on Main, so a listener that onStart has
            // already cleared gets nothing.
            GlobalScope.launch(Dispatchers.Main) {
                listener?.onSuccess(indexFile)
            }
        } else if (e.type != ErrorType.taskCancelled) {
            val logMsg2 = "${indexFile.name} finished with error ${e.message}"
            TagLogger.debug(logMsg2)
            GlobalScope.launch(Dispatchers.Main) {
                listener?.onFailure(indexFile, e)
            }
            LOG.putField("file", indexFile.name)
                .putField("errorType", e.type.name)
                .putField("errMsg", e.message ?: "null")
                .warn("DownloadFailed")
        }
    }

    private fun checkCancelled() {
        if (isStarted()) {
            throw DownloadException(ErrorType.taskCancelled, "cancelled")
        }
    }

    private fun parseLong(s: String): Long {
        // An unsigned 64-bit value above Long.MAX_VALUE fails toLongOrNull; the digit loop then
        // builds it with wrapping arithmetic, so 18446744073709551615 becomes -1, which has the
        // same 64 bits.
        var result = s.toLongOrNull() ?: 0L
        if (result == 0L) {
            s.toCharArray().forEach {
                result = result * 10 + it.minus('0')
            }
        }
        return result
    }

    class DownloadException(val type: ErrorType, msg: String?) : Exception(msg)

    enum class ErrorType {
        fullDiskError,
        fileOpsError,
        networkError,
        fileVerifyError,
        taskCancelled,
        unknown
    }

    companion object {
        private val LOG: IDebugLog = FrogLog.createLog("VideoDownload")
        private val MIN_USABLE_SPACE = 100 * 1024 * 1024L

        /**
         * Runs once when the class is initialized, so the class is registered as exclusive before
         * the first task is built.
         */
        init {
            DownloadManager2.addExclusiveTaskClass(VideoSliceDownloadTask::class.java)
        }
    }
}
