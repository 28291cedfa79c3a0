/*
 * Sends a byte payload to a fixed URL as a gzip-compressed POST, limiting both the number of
 * requests in flight and the upload bandwidth. upload takes a semaphore permit without waiting.
 * sendBody then compresses the data, reports bodies larger than the per-second budget, and opens a
 * configured connection. It streams the body through a fresh RateLimiter and maps the HTTP status
 * to a result, turning an IOException into FAIL.
 */
package com.bramenia.android.common.log.upload

import android.text.format.DateUtils
import com.bramenia.android.common.log.BadCaseRegistry
import com.bramenia.android.common.log.dispatch.Uploader
import com.bramenia.android.common.log.getDefaultConfig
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
  serviceUrl: String,
  uploadMaxSizePerSecond: Long = getDefaultConfig().uploadMaxSizePerSecond,
  uploadConnectTimeout: Int = getDefaultConfig().uploadConnectTimeout,
  uploadReadTimeout: Int = getDefaultConfig().uploadReadTimeout,
  maxParallelRequestNum: Int = getDefaultConfig().uploadMaxParallelRequestNum
) : Uploader {

  private val url: String = serviceUrl
  private val maxBytesPerSecond: Long = uploadMaxSizePerSecond
  private val connectTimeout: Int = uploadConnectTimeout
  private val readTimeout: Int = uploadReadTimeout
  /**
   * Shared by every upload on this instance, so it caps concurrent requests at
   * maxParallelRequestNum.
   */
  private val requestPermits: Semaphore = Semaphore(maxParallelRequestNum)

  override suspend fun upload(data: ByteArray): Uploader.Result {
    return withContext(Dispatchers.IO) {
      // tryAcquire never blocks: when all permits are taken, the call returns FAIL at once instead
      // of queueing.
      if (requestPermits.tryAcquire()) {
        try {
          sendBody(data)
        } finally {
          // Released in finally so that an exception thrown from sendBody cannot leak a permit.
          requestPermits.release()
        }
      } else {
        Uploader.Result.FAIL
      }
    }
  }

  private suspend fun sendBody(data: ByteArray): Uploader.Result {
    return try {
      val bufData = gzip(data)
      val bodySize = bufData.size.toLong()
      // Compares the compressed size with the budget; the upload still proceeds after the
      // notification.
      if (bodySize > maxBytesPerSecond) {
        BadCaseRegistry.notifier?.onBadCaseAt(bodySize)
      }
      ByteArrayInputStream(bufData).buffered().use { input ->
        val conn = openConnection()
        try {
          conn.connect()

          conn.outputStream.use { output ->
            copyStream(input, output)
          }

          val code = conn.responseCode
          toResult(code)
        } finally {
          conn.disconnect()
        }
      }
    } catch (e: IOException) {
      Uploader.Result.FAIL
    }
  }

  private fun gzip(bytes: ByteArray): ByteArray {
    val bufferOut = ByteArrayOutputStream()
    GZIPOutputStream(bufferOut).use { gzip ->
      gzip.write(bytes)
      gzip.flush()
    }
    // Read only after use has closed the GZIP stream, because closing writes the trailer.
    return bufferOut.toByteArray()
  }

  private fun openConnection(): HttpURLConnection {
    return (URL(url).openConnection() as HttpURLConnection).apply {
      // Streaming mode with chunk length 0 uses the default chunk size, so the body is not
      // buffered whole and the limiter's pacing reaches the network.
      setChunkedStreamingMode(0)
      doOutput = true
      requestMethod = "POST"
      useCaches = false
      connectTimeout = this@HttpUploader.connectTimeout
      readTimeout = this@HttpUploader.readTimeout
      setRequestProperty("Content-Type", "application/x-google-protobuf")
      setRequestProperty("Content-Encoding", "gzip")
    }
  }

  private suspend fun copyStream(input: InputStream, output: OutputStream) {
    withContext(Dispatchers.IO) {
      // Built per request, so parallel uploads each get their own budget. With maxBytes 10000, the
      // third 4096-byte read totals 12288, which flushes and waits out the interval.
      val limiter = RateLimiter(maxBytesPerSecond, DateUtils.SECOND_IN_MILLIS)
      limiter.reset()

      val buffer = ByteArray(4096)
      while (true) {
        val size = input.read(buffer)
        if (size <= 0) {
          break
        }
        output.write(buffer, 0, size)
        limiter.acquire(size) {
          output.flush()
        }
      }
    }
  }

  private fun toResult(value: Int): Uploader.Result {
    // 200 maps to SUCCESS, 400 to ERROR, and any other status to FAIL.
    return when (value) {
      HttpURLConnection.HTTP_OK -> Uploader.Result.SUCCESS
      HttpURLConnection.HTTP_BAD_REQUEST -> Uploader.Result.ERROR
      else -> Uploader.Result.FAIL
    }
  }
}
