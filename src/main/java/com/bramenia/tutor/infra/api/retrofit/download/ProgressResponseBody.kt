/*
 * Wraps a response body so that every read from its source reports the running byte count and
 * total length to a listener on the main thread. Content type and length come from the wrapped
 * body.
 */
package com.bramenia.tutor.infra.api.retrofit.download

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 * 包装 ResponseBody 以暴露下载进度
 */
class ProgressResponseBody(
	private val wrapped: ResponseBody,
	private val listener: ProgressListener?
) : ResponseBody() {

	private val mainHandler = Handler(Looper.getMainLooper())

	/**
	 * Lazy, so source() returns the same buffered wrapper each time and the byte count is never
	 * restarted.
	 */
	private val bufferedSource by lazy {
		wrapSource(wrapped.source()).buffer()
	}

	override fun contentType(): MediaType? {
		return wrapped.contentType()
	}

	override fun contentLength(): Long {
		return wrapped.contentLength()
	}

	override fun source(): BufferedSource {
		return bufferedSource
	}

	/**
	 * 包装 Source
	 */
	private fun wrapSource(source: Source): Source {
		return ProgressSource(source)
	}

	internal inner class ProgressSource(source: Source) : ForwardingSource(source) {

		private var bytesRead = 0L

		override fun read(sink: Buffer, byteCount: Long): Long {
			val read = super.read(sink, byteCount)
			// A read of -1 marks end of stream and adds nothing, so the final callback repeats the
			// total.
			bytesRead += if (read != -1L) read else 0L
			// contentLength() is -1 when the server gave no length.
			mainHandler.post {
				listener?.onProgress(bytesRead, contentLength())
			}
			return read
		}
	}
}
