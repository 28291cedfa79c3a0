/*
 * Runs a request that a web page describes (URL, alternating header list, body) and hands the
 * outcome back through WebAppRequestCallback as JSON. handleRequest picks a path by URL protocol:
 * file URLs read bytes from the web pack cache directory, and other URLs are sent as a blocking
 * call on the shared OkHttp client. Successful replies become a ResponseData with status,
 * flattened headers and body. Errors and non-2xx replies become a FailureData whose message also
 * goes to the callback. The file and HTTP paths record a LogEvent in their finally blocks, after
 * the callback has run.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

import android.util.Log

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.StreamUtils
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.module.webview.base.helper.WebViewHelper
import com.bramenia.tutor.module.webview.webpack.WebPackManager
import com.zensazo.android.common.app.env.Logger2

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class RequestBean : BaseBean() {

    /**
     * DEBUG_PREFIX starts every LogEvent name here, for example "/RequestBean/handleRequest".
     */
    companion object {
        const val DEBUG_PREFIX = "/RequestBean"
        private const val DEFAULT_CONTENT_TYPE = "application/json"
        private const val RESPONSE_TYPE_TEXT = "text"
        private const val RESPONSE_TYPE_ARRAY_BUFFER = "arraybuffer"

        private const val PROTOCOL_FILE = "file"
    }

    private var url: String? = null
    private val method = "GET"
    // alternating header names and values
    private var headers: List<String>? = null
    private var data: DataWrapper? = null
    private val responseType = RESPONSE_TYPE_TEXT

    interface WebAppRequestCallback {
        fun onResult(message: String?, result: String)
    }

    /**
     * lastIndexOf matches names and values alike, and the match is case-sensitive. For
     * ["contentType", "text/plain"] the index is 0, so the result is "text/plain". For a missing
     * name, or a name in the last slot with no value after it, the result falls back to
     * application/json.
     */
    private val contentType: String
        get() {
            val headers = headers
            if (headers != null && headers.isNotEmpty()) {
                val index = headers.lastIndexOf("contentType")
                if (index != -1 && index + 1 < headers.size) {
                    return headers[index + 1]
                }
            }
            return DEFAULT_CONTENT_TYPE
        }

    fun handleRequest(callback: WebAppRequestCallback) {
        try {
            val url = URL(this.url)
            val protocol = url.protocol
            if (protocol.startsWith(PROTOCOL_FILE)) {
                val path = url.path
                executeFileRequest(path, callback)
            } else {
                executeHttpRequest(callback)
            }
        } catch (e: MalformedURLException) {
            Logger2.error("handleRequest", e)
            LogEvent
                    .create("$DEBUG_PREFIX/handleRequest")
                    .put("url", url.toString())
                    .put("exception", Log.getStackTraceString(e))
                    .send()
            onFailure(null, e, callback)
        }
    }

    /**
     * Failure covers any IOException, including the FileNotFoundException thrown by the directory
     * guard. The log then carries null data.
     */
    private fun executeFileRequest(path: String, callback: WebAppRequestCallback?) {
        var data: ResponseData? = null
        var e: Exception? = null

        try {
            data = ResponseData.createFromFile(path)
            callback?.onResult(null, GsonHelper.toJson(data))
        } catch (exception: IOException) {
            e = exception
            onFailure(null, exception, callback)
        } finally {
            LogEvent
                    .create("$DEBUG_PREFIX/executeFileRequest")
                    .put("path", path)
                    .put("data", GsonHelper.toJson(data))
                    .put("exception", Log.getStackTraceString(e))
                    .send()
        }
    }

    /**
     * execute() blocks the calling thread until the reply arrives or fails, and the callback runs
     * on that same thread.
     */
    private fun executeHttpRequest(callback: WebAppRequestCallback?) {
        val headersBuilder = Headers.Builder()
        // The single-string form of add splits "name:value", so this header is always sent in
        // addition to the page's pairs.
        headersBuilder.add("Ignore-Common-Params:true")
        val headers = headers
        if (headers != null && headers.isNotEmpty()) {
            var i = 0
            // Headers are read two at a time as name and value, at positions i and i+1.
            while (i < headers.size) {
                headersBuilder.add(headers[i], headers[i + 1])
                i += 2
            }
        }
        var requestBody: RequestBody? = null
        val data = data
        // Non-blank text wins over binary. Blank text with no binary gives an empty body, while a
        // null data field sends no body at all.
        data?.let {
            val text = it.text
            if (text != null && text.isNotBlank()) {
                requestBody = RequestBody.create(MediaType.parse(contentType), text)
            } else {
                requestBody = RequestBody.create(MediaType.parse(contentType),
                        it.binary ?: ByteArray(0))
            }
        }
        // When url is null the method returns before any call, and the callback is never invoked.
        val request = url?.let {
            Request.Builder()
                    .url(WebViewHelper.adjustDomain(it))
                    .headers(headersBuilder.build())
                    .method(method, requestBody)
                    .build()
        } ?: return
        var response: Response? = null
        var e: Exception? = null
        try {
            response = RetrofitClient.getOkHttpClient().newCall(request).execute()
            // isSuccessful means a 2xx code. Other codes still carry a response, which FailureData
            // serializes along with a message from response.toString().
            if (response != null && response.isSuccessful) {
                onSuccess(response, callback)
            } else {
                onFailure(response, null, callback)
            }
        } catch (exception: Exception) {
            e = exception
            onFailure(null, exception, callback)
        } finally {
            LogEvent
                    .create("$DEBUG_PREFIX/executeHttpRequest")
                    .put("request", GsonHelper.toJson(request))
                    .put("response", GsonHelper.toJson(response))
                    .put("exception", Log.getStackTraceString(e))
                    .send()
        }
    }

    /**
     * Passing this makes the body be read according to responseType.
     */
    private fun onSuccess(response: Response, callback: WebAppRequestCallback?) {
        val data = ResponseData.createFromResponse(response, this)
        callback?.onResult(null, GsonHelper.toJson(data))
    }

    /**
     * The message argument is null on success and set here on failure, so callers can tell the two
     * apart.
     */
    private fun onFailure(response: Response?, exception: Exception?, callback: WebAppRequestCallback?) {
        val data = FailureData.createFromResponse(response, exception)
        callback?.onResult(data.message, GsonHelper.toJson(data))
    }

    private class DataWrapper : BaseData() {

        companion object {
            /**
             * The byte array is copied, so later changes to the caller's array do not reach the
             * wrapper. Null inputs leave their field unset.
             */
            internal fun createFrom(text: String?, body: ByteArray?): DataWrapper {
                val data = DataWrapper()
                if (text != null) {
                    data.text = text
                }
                if (body != null) {
                    data.binary = Arrays.copyOf(body, body.size)
                }
                return data
            }
        }

        var text: String? = null

        var binary: ByteArray? = null
    }

    private class ResponseData : BaseData() {

        companion object {
            /**
             * Headers are flattened into alternating name/value entries, the same layout as the
             * request's header list. A null bean reads the body as text. A responseType matching
             * neither constant leaves data null. The body can be read only once, so exactly one of
             * string() or bytes() is called.
             */
            internal fun createFromResponse(response: Response, bean: RequestBean?): ResponseData {
                val data = ResponseData()
                data.status = response.code()
                val headerCount = response.headers().size()
                for (i in 0 until headerCount) {
                    data.headers.add(response.headers().name(i))
                    data.headers.add(response.headers().value(i))
                }
                try {
                    data.data = null
                    if (bean != null) {
                        if (RESPONSE_TYPE_TEXT.equals(bean.responseType, ignoreCase = true)) {
                            val body = response.body()
                            data.data = DataWrapper.createFrom(body?.string(), null)
                        } else if (RESPONSE_TYPE_ARRAY_BUFFER.equals(bean.responseType, ignoreCase = true)) {
                            val body = response.body()
                            data.data = DataWrapper.createFrom(null, body?.bytes())
                        }
                    } else {
                        val body = response.body()
                        data.data = DataWrapper.createFrom(body?.string(), null)
                    }
                } catch (ioException: IOException) {
                    data.data = null
                    LogEvent.create("$DEBUG_PREFIX/createFromResponse")
                            .put("exception", Log.getStackTraceString(ioException))
                            .put("response", GsonHelper.toJson(response))
                            .send()
                }
                return data
            }

            @Throws(IOException::class)
            internal fun createFromFile(filePath: String): ResponseData {
                val file = File(filePath)
                // A page reads only files of the zipped web packs that pages are loaded from.
                if (!file.exists() || !file.canonicalPath.startsWith(File(WebPackManager.webPackCacheDir).canonicalPath + File.separator)) {
                    throw FileNotFoundException(filePath)
                }
                // File responses keep status 0 and an empty header list, and only the bytes are
                // filled in.
                val data = ResponseData()
                val fileInputStream = FileInputStream(file)
                fileInputStream.use {
                    data.data = DataWrapper.createFrom(null, StreamUtils.toByteArray(it))
                }
                return data
            }
        }

        /**
         * These private fields only reach the page through Gson serialization.
         */
        private var status: Int = 0
        private var headers: MutableList<String> = ArrayList()
        private var data: DataWrapper? = null
    }

    private class FailureData : BaseData() {

        companion object {
            /**
             * If both a response and an exception are given, the exception text replaces the
             * response message. If neither is given, message stays null.
             */
            internal fun createFromResponse(response: Response?, exception: Exception?): FailureData {
                val data = FailureData()
                if (response != null) {
                    data.response = ResponseData.createFromResponse(response, null)
                    data.message = response.toString()
                }
                if (exception != null) {
                    data.message = exception.toString()
                }
                return data
            }
        }

        var response: ResponseData? = null

        var message: String? = null
    }
}
