/*
 * Sends a byte payload to serviceUrl as a gzip-compressed HTTP POST and maps the outcome to an
 * Uploader.Result. upload gates each call with a semaphore. doUpload then compresses the whole
 * payload in memory, opens a configured connection, streams the bytes through pump under a
 * RateLimiter and reads the response code. Calls over the parallel limit and any IOException both
 * yield FAIL rather than waiting or throwing.
 */
package com.bramenia.android.carp.upload

import com.bramenia.android.carp.dispatcher.Uploader
import com.bramenia.android.carp.config
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Semaphore
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HttpUploader(
    private val serviceUrl: String,
    private val maxSizePerSecond: Long = config.uploadMaxSizePerSecond,
    private val connectTimeout: Int = config.uploadConnectTimeout,
    private val readTimeout: Int = config.uploadReadTimeout,
    maxParallelRequestNum: Int = config.uploadMaxParallelRequestNum) : Uploader {

    /**
     * Holds maxParallelRequestNum permits; with zero or fewer, every upload returns FAIL.
     */
    private val concurrencyLimiter = Semaphore(maxParallelRequestNum)

    override suspend fun upload(data: ByteArray): Uploader.Result = withContext(Dispatchers.IO) {
        // tryAcquire does not wait: when all permits are taken, the call fails at once instead of
        // queueing.
        if (concurrencyLimiter.tryAcquire()) {
            try {
                return@withContext doUpload(data)
            } finally {
                concurrencyLimiter.release()
            }
        } else {
            return@withContext Uploader.Result.FAIL
        }
    }

    private suspend fun doUpload(data: ByteArray): Uploader.Result {
        try {
            // The full gzip output is built in memory before the connection opens, so memory use
            // grows with payload size.
            BufferedInputStream(ByteArrayInputStream(compress(data)), 8192).use { readFrom ->
                val connection: HttpURLConnection = openConnection2()
                try {
                    connection.connect()
                    connection.outputStream.use { output ->
                        pump(readFrom, output)
                    }
                    // Reading responseCode after the body stream closes completes the request.
                    return connection.responseCode.result
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: IOException) {
            return Uploader.Result.FAIL
        }
    }

    private suspend fun compress(data: ByteArray) = withContext(Dispatchers.IO) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Closing the gzip stream through use writes its trailer, so toByteArray must run after
        // this block to get a complete archive.
        GZIPOutputStream(byteArrayOutputStream).use {
            it.write(data)
            it.flush()
        }
        byteArrayOutputStream.toByteArray()
    }

    private fun openConnection2(): HttpURLConnection {
        val connection: HttpURLConnection = URL(serviceUrl).openConnection() as HttpURLConnection
        // A chunk length of 0 selects the default chunk size, so no Content-Length is needed for
        // the compressed body.
        connection.setChunkedStreamingMode(0)
        connection.doOutput = true
        connection.requestMethod = "POST"
        connection.useCaches = false
        connection.connectTimeout = connectTimeout
        connection.readTimeout = readTimeout
        connection.setRequestProperty("Content-Type", "application/x-google-protobuf")
        connection.setRequestProperty("Content-Encoding", "gzip")
        return connection
    }

    private suspend fun pump(from: InputStream, to: OutputStream) {
        val buffer = ByteArray(4096)
        // Each request gets a fresh limiter, so the byte cap applies per upload, not across
        // parallel uploads.
        val rateLimiter = RateLimiter(maxSizePerSecond, 1000).apply { reset() }
        while (true) {
            val byteCount = from.read(buffer)
            if (byteCount > 0) {
                to.write(buffer, 0, byteCount)
                // Flushing before a possible delay sends the bytes already written before the
                // coroutine pauses.
                rateLimiter.throttle(byteCount) {
                    to.flush()
                }
            } else {
                break
            }
        }
    }

    private val Int.result: Uploader.Result
        get() = when (this) {
            200 -> Uploader.Result.SUCCESS
            400 -> Uploader.Result.ERROR
            else -> Uploader.Result.FAIL
        }
}
