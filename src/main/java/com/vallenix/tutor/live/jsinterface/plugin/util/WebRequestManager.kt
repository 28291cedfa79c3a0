package com.vallenix.tutor.live.jsinterface.plugin.util

import com.vallenix.tutor.live.jsinterface.webappdata.HttpRequestMessage
import com.vallenix.tutor.live.network.api.ApiClient
import com.vallenix.tutor.live.storage.DiskHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Runs the HTTP requests that a web app asks for through the JS bridge (message 9003), with the
 * live API client, and reports the outcome to a [WebRequestListener]:
 * - headers come as a flat list of name, value pairs; the value after a "contentType" entry is the
 *   body's media type (application/json by default);
 * - the body is the text payload, else the binary body, else none;
 * - responseType "text" returns the body as text, "arraybuffer" as bytes, any other none;
 * - a file: URL inside the web apps' own folders ([DiskHelper.isWebAppFile]) is read from local
 *   storage and answered with its bytes;
 * - a response that is not 2xx, or any exception, is reported as a failure.
 * The listener is called on a background thread.
 */
object WebRequestManager {

    private const val RESPONSE_TYPE_TEXT = "text"
    private const val RESPONSE_TYPE_ARRAY_BUFFER = "arraybuffer"
    private const val PROTOCOL_FILE = "file"
    private const val DEFAULT_CONTENT_TYPE = "application/json"
    private const val CONTENT_TYPE_KEY = "contentType"

    private val fileExecutor = Executors.newSingleThreadExecutor()

    /**
     * Response body: text or binary, as the request's responseType asked.
     */
    class Data(val text: String?, val binary: ByteArray?)

    /**
     * status is the HTTP code (0 for a file); headers are name, value pairs.
     */
    class ResponseData(val status: Int, val headers: List<String>, val data: Data?)

    /**
     * response is null when no response arrived.
     */
    class FailureData(val error: String, val response: ResponseData?)

    @JvmStatic
    fun send(message: HttpRequestMessage, listener: WebRequestListener) {
        val url = try {
            URL(message.url)
        } catch (e: MalformedURLException) {
            listener.onFailure(FailureData(e.toString(), null))
            return
        }
        if (url.protocol.startsWith(PROTOCOL_FILE)) {
            fileExecutor.execute { readFile(url.path, listener) }
        } else {
            sendHttp(message, listener)
        }
    }

    private fun readFile(path: String, listener: WebRequestListener) {
        try {
            val file = File(path)
            if (!file.exists() || !DiskHelper.isWebAppFile(file)) {
                throw FileNotFoundException(path)
            }
            listener.onResponse(ResponseData(0, emptyList(), Data(null, file.readBytes())))
        } catch (e: IOException) {
            listener.onFailure(FailureData(e.toString(), null))
        }
    }

    private fun sendHttp(message: HttpRequestMessage, listener: WebRequestListener) {
        val request = try {
            buildRequest(message)
        } catch (e: Exception) {
            // A bad header, method or body combination never reaches the network.
            listener.onFailure(FailureData(e.toString(), null))
            return
        }
        ApiClient.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(FailureData(e.toString(), null))
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        listener.onResponse(toResponseData(it, message.responseType))
                    } else {
                        listener.onFailure(FailureData(it.toString(), toResponseData(it, RESPONSE_TYPE_TEXT)))
                    }
                }
            }
        })
    }

    private fun buildRequest(message: HttpRequestMessage): Request {
        val headers = Headers.Builder()
        val pairs = message.headers
        var i = 0
        while (i + 1 < pairs.size) {
            headers.add(pairs[i], pairs[i + 1])
            i += 2
        }
        val mediaType = MediaType.parse(contentType(pairs))
        val payload = message.payload
        val body = message.body
        val requestBody = when {
            payload != null && payload.isNotEmpty() -> RequestBody.create(mediaType, payload)
            body != null -> RequestBody.create(mediaType, body)
            else -> null
        }
        val method = if (message.method.isEmpty()) "GET" else message.method.toUpperCase()
        return Request.Builder()
                .url(message.url)
                .headers(headers.build())
                .method(method, requestBody)
                .build()
    }

    private fun contentType(pairs: List<String>): String {
        val index = pairs.lastIndexOf(CONTENT_TYPE_KEY)
        return if (index != -1 && index + 1 < pairs.size) pairs[index + 1] else DEFAULT_CONTENT_TYPE
    }

    private fun toResponseData(response: Response, responseType: String): ResponseData {
        val headers = ArrayList<String>()
        val responseHeaders = response.headers()
        for (i in 0 until responseHeaders.size()) {
            headers.add(responseHeaders.name(i))
            headers.add(responseHeaders.value(i))
        }
        val data = try {
            val body = response.body()
            when {
                body == null -> null
                RESPONSE_TYPE_TEXT.equals(responseType, ignoreCase = true) -> Data(body.string(), null)
                RESPONSE_TYPE_ARRAY_BUFFER.equals(responseType, ignoreCase = true) -> Data(null, body.bytes())
                else -> null
            }
        } catch (e: IOException) {
            null
        }
        return ResponseData(response.code(), headers, data)
    }
}
