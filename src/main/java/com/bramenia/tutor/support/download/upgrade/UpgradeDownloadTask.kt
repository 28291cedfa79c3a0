/*
 * Downloads an upgrade package into a temporary file, resuming from that file's length with an
 * HTTP Range request, then checks a CRC64 of the whole file against a response header and renames
 * it to the apk path. execute2 skips the network when the apk already exists. Every outcome
 * reaches the listener on the main thread, with failures mapped to a DownloadException. onStart
 * cancels the stored call and deletes the temporary file, so the download after it begins at
 * offset 0.
 */
package com.bramenia.tutor.support.download.upgrade

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.common.util.Crc64
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.util.StringToLongParser
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.FileUtils
import com.bramenia.tutor.infra.api.retrofit.download.ProgressListener
import com.bramenia.tutor.infra.api.retrofit.download.ProgressResponseBody
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.support.download.DownloadApi
import com.bramenia.tutor.support.download.DownloadException
import com.bramenia.tutor.support.download.ErrorType
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

/**
 * Supports resuming an interrupted download (breakpoint).
 */
class UpgradeDownloadTask(private val url: String, private val upgradeDownloadListener: UpgradeDownloadListener
                          , context: DownloadContext, priority: DownloadPriority) : DownloadTask(priority, context) {
    companion object

    /**
     * Main-looper handler; every listener callback is posted through it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept so onStart can cancel the request in flight.
     */
    private var call: Call<ResponseBody>? = null

    override fun execute2() {
        val apk = getApkFile(url)
        if (!apk.exists()) {
            try {
                downloadFile(apk)
            } catch (throwable: Throwable) {
                notifyError(throwable)
                return
            }
        }

        handler.post { upgradeDownloadListener.onSuccess(apk) }
    }

    private fun notifyError(throwable: Throwable) {
        val downloadException = when (throwable) {
            is DownloadException -> throwable
            is IOException -> DownloadException(ErrorType.NetworkError, throwable.message, throwable)
            else -> DownloadException(ErrorType.Unknown, throwable.message, throwable)
        }
        handler.post { upgradeDownloadListener.onFailure(getTempFile(url), downloadException) }
    }

    private fun downloadFile(file: File) {
        val tmp: File = getTempFile(url)
        // Example: a 1,048,576-byte temp file yields the header "bytes=1048576-", which asks only
        // for the rest.
        val offset = if (tmp.exists()) tmp.length() else 0L

        call = DownloadApi().breakpointDownload("bytes=" + offset + "-", url)
        val response = call!!.execute()
        val body = response?.body()
        if (!response.isSuccessful || body == null) {
            // the offset large than entity length
            if (response.code() == 416) {
                FileUtils.deleteFile(tmp)
                if (offset > 0) {
                    downloadFile(file)
                    return
                }
            }
            throw DownloadException(ErrorType.NetworkError, response.message()
                    ?: "response not successful", httpCode = response.code())
        }
        body.use {
            // contentLength counts only the remaining bytes; when it is unknown it is -1, which
            // still asks for 1 MB.
            if (!hasEnoughSpace(body.contentLength())) {
                throw DownloadException(ErrorType.FullDiskError, "not enough storage")
            }

            val headers = response.headers()
            writeToFile(tmp, offset, body, headers)
            // Reached only after writeToFile verified the CRC; a failed check throws before this
            // point, with the temp file already deleted.
            tmp.renameTo(file)
        }
    }

    private fun writeToFile(file: File, offset: Long, body: ResponseBody, headers: Headers): File {
        val header_crc64 = "x-oss-hash-crc64ecma"
        val remoteCrc64 = headers.get(header_crc64)
        val crc64 = Crc64()

        var raf: RandomAccessFile? = null
        var inputStream: InputStream? = null
        try {
            inputStream = ProgressResponseBody(body, createProgressListener(offset)).byteStream()
            raf = RandomAccessFile(file, "rw")

            val buf = ByteArray(4 * 1024)
            var len = 0
            // Feeds the bytes already on disk into the CRC first, so the checksum covers the whole
            // file. Example: offset 10000 reads 4096, then 4096, then 1808.
            var remaining = offset
            while (remaining > 0) {
                len = raf.read(buf, 0, minOf(buf.size.toLong(), remaining).toInt())
                if (len <= 0) break
                crc64.updateBytes(buf, len)
                remaining -= len
            }
            // The read loop moved the file pointer, so writing must restart at offset.
            raf.seek(offset)
            len = inputStream.read(buf)
            while (len > 0) {
                crc64.updateBytes(buf, len)
                raf.write(buf, 0, len)
                len = inputStream.read(buf)
            }
            verifyCrc64(remoteCrc64, crc64, file)
        } catch (e: IOException) {
            throw toDownloadException(e)
        } finally {
            try {
                raf?.close()
                inputStream?.close()
            } catch (ignore: IOException) {
            }

        }
        return file
    }

    private fun verifyCrc64(remoteCrc64: String?, localCrc64: Crc64, file: File) {
        val remoteCrc = (StringToLongParser.parseLong(remoteCrc64 ?: ""))
        // header 中没有远端 crc64 时上报，校验照常进行
        if (remoteCrc64 == null) {
            LogEvent.create("/debug/upgrade/noRemoteCrc")
                    .put("message", "no x-oss-hash-crc64ecma in header")
                    .send()
        }
        // On a mismatch the temp file is deleted, so the next attempt requests from offset 0.
        if (remoteCrc != localCrc64.value) {
            FileUtils.deleteFile(file)
            throw DownloadException(ErrorType.FileVerifyError, "crc64 verify failed")
        }
    }

    /**
     * Checks run in order: cancellation, then space for one 4 KB buffer (rounded up to 1 MB), then
     * connectivity. If none applies, the original IOException is returned.
     */
    private fun toDownloadException(ex: IOException): Exception {
        if (isCancelled()) {
            // 任务已取消
            return DownloadException(ErrorType.TaskCancelled, ex.message, ex)
        }

        val bufferSize = 4 * 1024
        if (!hasEnoughSpace(bufferSize.toLong())) {
            // 存储空间不足
            return DownloadException(ErrorType.FullDiskError, ex.message, ex)
        }

        if (!NetworkHelper2.isNetworkAvailable()) {
            // 断网了
            return DownloadException(ErrorType.NetworkError, ex.message, ex)
        }
        return ex
    }

    //此处的offset为断点偏移量，响应体只包含offset之后的数据，进度需要加上offset
    private fun createProgressListener(offset: Long): ProgressListener {
        return object : ProgressListener {
            override fun onProgress(bytesRead: Long, contentLength: Long) {
                // Example: with offset 2 MB, 1 MB read of a 3 MB body reports 3 MB of 5 MB.
                upgradeDownloadListener.onProgress(bytesRead + offset, contentLength + offset)
            }
        }
    }


    /**
     * Cancels any call this task stored and removes the temp file, so the following downloadFile
     * sees offset 0.
     */
    override fun onStart() {
        call?.cancel()
        deleteTempFile()
    }

    private fun deleteTempFile() {
        val tmp: File = getTempFile(url)
        FileUtils.removeFile(tmp)
    }

}
