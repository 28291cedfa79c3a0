/*
 * Sends a WebView's resource loads through an OkHttp client that resolves hosts with
 * HttpDnsResolver rather than through the WebView's own networking. Both shouldInterceptRequest
 * overloads pass the request to interceptRequestUrl, which guards against nulls and catches any
 * throwable. interceptRequest then checks a config flag and that the request is an http(s) GET,
 * runs it synchronously and filters the response by status and content type. An accepted response
 * becomes an InterceptedResponse whose body stream goes unread into the WebView's response type.
 * Every rejection returns null, so the WebView loads the resource itself.
 */
package com.vallenix.tutor.live.webview

import android.net.Uri
import android.util.Log
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.network.LiveNetworkSupportsInterface
import com.vallenix.tutor.live.network.api.ApiUrls
import com.vallenix.tutor.live.network.dns.HttpDnsResolver
import com.vallenix.tutor.live.network.interceptor.LoggerInterceptor
import com.bramenia.android.appconfig.AppConfigManager
import java.io.InputStream
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * webview dns支持类
 */
object WebViewDNS {
    /**
     * A response with no charset is still intercepted when its top-level type is in this set,
     * because binary bodies need no text encoding.
     */
    private val mediaTypes = hashSetOf("image", "audio", "video")
    private val debugLog = FrogLog.createLog("webApp/WebViewDNS")
    /**
     * Built once and shared by every intercepted request; cookies are read from and written to the
     * cookieStore supplied by LiveNetworkSupportsInterface.supports(), with every cookie accepted.
     */
    private val httpClient: OkHttpClient =
            OkHttpClient().newBuilder().apply {
                cookieJar(JavaNetCookieJar(CookieManager(LiveNetworkSupportsInterface.supports().cookieStore, CookiePolicy.ACCEPT_ALL)))
                LiveNetworkSupportsInterface.supports().sslSocketFactory?.also {
                    sslSocketFactory(it)
                }
                // Redirects are not followed, so a 3xx comes back as is; statusMessage returns
                // null for it, so the request is not intercepted and the WebView handles the
                // redirect itself.
                followRedirects(false)
                followSslRedirects(false)
                addInterceptor(LoggerInterceptor())
                // Only the connect timeout is set; reads and writes keep OkHttp's default
                // timeouts.
                connectTimeout(10000L, TimeUnit.MILLISECONDS)
                dns(HttpDnsResolver)
            }.build()


    private val retrofit: Retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(ApiUrls.getHost())
            .build()

    val service: WebViewDNSService by lazy { retrofit.create(WebViewDNSService::class.java) }

    interface WebViewDNSService {
        /**
         * Streaming keeps the body unbuffered, so the WebView reads it straight from the
         * connection.
         */
        @Streaming
        @GET
        fun request(@HeaderMap headers: Map<String, String>, @Url url: String): Call<ResponseBody>
    }

    private fun isHttpGet(scheme: String?, method: String?): Boolean {
        // A null scheme or method compares as false, so a null in either rejects the request;
        // "HTTPS" with "GET" passes because case is ignored.
        return (scheme.equals("http", true)
                || scheme.equals("https", true))
                && method.equals("get", true)
    }

    /**
     * HTTP/2 responses usually carry an empty message, so a phrase is built instead, e.g. protocol
     * http/1.1 with code 503 gives "http/1.1 503 Server Internal Error".
     */
    private fun reasonPhrase(response: retrofit2.Response<*>): String {
        val reason = response.message()
        if (!reason.isNullOrEmpty()) {
            return reason
        }
        val statusCode = response.code()
        return "${response.raw().protocol()} ${statusCode} ${statusMessage(statusCode)}"
    }

    // status message. Not full, only commonly used
    private fun statusMessage(code: Int): String? {
        // A null result means the code is not handled, and interceptRequest then leaves the
        // request to the WebView; e.g. 201 gives "OK", 302 gives null.
        return when {
            code in 200..299 -> "OK"
            code == 404 -> "Not Found"
            code in 400..499 -> "Client Error"
            code in 500..599 -> "Server Internal Error"
            else -> null
        }
    }

    /**
     * Holds the constructor arguments shared by both WebView response types, so one code path
     * serves both overloads.
     */
    private class InterceptedResponse(
            val mimeType: String,
            val encoding: String,
            val statusCode: Int,
            val reasonPhrase: String,
            val responseHeaders: Map<String, String>,
            val data: InputStream)

    private fun interceptRequest(
            requestUrl: Uri,
            method: String?,
            headers: Map<String, String>): InterceptedResponse? {
        /**
         * The flag defaults to false, so interception stays off unless the config turns it on.
         */
        if (!AppConfigManager.getValue("android.webview.useHttpDns.v2", false)) {
            Log.d("WebViewDNS", "不拦截，WebView HttpDNS配置开关没打开，不进行WebView Request拦截")
            return null
        }

        val scheme = requestUrl.scheme?.trim()
        val url = requestUrl.toString()
        Log.d("WebViewDNS", "shouldInterceptRequest: url: $url")

        if (!isHttpGet(scheme, method)) {
            Log.d("WebViewDNS", "不拦截，http method: $method, 不是http(s) GET请求，url: $url")
            return null
        }

        val start = System.currentTimeMillis()
        val response = executeRequest(url, headers)
        val executeTime = System.currentTimeMillis() - start

        debugLog
                .putField("thread", Thread.currentThread().let { "$it # ${it.id}" })
                .putField("interceptUrl", url)
                .putField("result", response != null)
                .putField("executeTime", executeTime)
                .warn("recursiveRequest")

        if (response != null) {
            // errorBody covers non-2xx responses, so a 404 or 500 page is still handed to the
            // WebView.
            val body = response.body() ?: response.errorBody()
            if (body != null) {
                val statusCode = response.code()
                if (statusMessage(statusCode) != null) {
                    val contentType: MediaType? = body.contentType()
                    if (contentType != null) {
                        // Example: "text/html" with no charset is rejected, "image/png" with no
                        // charset is accepted, and "text/html; charset=utf-8" is accepted.
                        if (contentType.charset() == null
                                && !mediaTypes.contains(contentType.type())) {
                            // Each rejection closes the body first so the pooled connection is
                            // released.
                            body.close()
                            Log.d("WebViewDNS", "不拦截，没有charset的非二进制的请求: $url")
                            return null
                        }

                        val responseHeaders = hashMapOf<String, String>()
                        response.headers().also { headers ->
                            val size = headers.size()
                            for (i in 0 until size) {
                                // Headers go into a single-valued map, so when a name repeats, the
                                // later value overwrites the earlier one.
                                responseHeaders[headers.name(i)] = headers.value(i)
                            }
                        }
                        val mimeType = "${contentType.type()}/${contentType.subtype()}"
                        val charset = contentType.charset()
                        // Binary types without a charset get an empty encoding string.
                        val encoding = charset?.name() ?: ""
                        Log.d("WebViewDNS", "拦截请求，code: ${response.code()}, mimeType: $mimeType，charset: $encoding, $url: $url")
                        // The body is left open on purpose, because the WebView consumes and
                        // closes the returned stream.
                        return InterceptedResponse(
                                mimeType,
                                encoding,
                                response.code(),
                                reasonPhrase(response),
                                responseHeaders,
                                body.byteStream())
                    } else {
                        body.close()
                        Log.d("WebViewDNS", "不拦截，没有contentType: $url")
                        return null
                    }
                } else {
                    body.close()
                    Log.d("WebViewDNS", "不拦截，无法处理返回的HttpCode(${response.code()})")
                    return null
                }
            }
        }
        return null
    }

    private fun interceptRequestUrl(
            requestUrl: Uri?,
            method: String?,
            headers: Map<String, String>?): InterceptedResponse? {
        // Any throwable from the interception path is logged and turned into null, so a failure
        // falls back to the WebView's normal loading.
        return try {
            if (requestUrl != null
                    && !method.isNullOrEmpty()) {
                interceptRequest(requestUrl, method, headers ?: emptyMap())
            } else {
                null
            }
        } catch (t: Throwable) {
            debugLog
                    .putField("shouldInterceptRequestUrl", requestUrl.toString())
                    .putThrowable("error", t)
                    .info("shouldInterceptRequest/unexpectedError")
            null
        }
    }

    /**
     * 拦截android.webkit.WebView的请求。
     * 所有WebView.loadUrl，link，css，img等静态资源，都从这里返回
     *
     * @param view    [android.webkit.WebView]
     * @param request android.webkit.WebView WebResourceRequest
     * @return 返回android.webkit.WebResourceResponse或者null [android.webkit.WebResourceResponse]
     */
    @JvmStatic
    fun shouldInterceptRequest(
            view: android.webkit.WebView?,
            request: android.webkit.WebResourceRequest?): android.webkit.WebResourceResponse? {
        return when (request) {
            null -> null
            else -> {
                // Runs on the thread the WebView calls from, and the network request blocks that
                // thread until it completes.
                val response = interceptRequestUrl(request.url, request.method, request.requestHeaders)
                if (response != null) {
                    android.webkit.WebResourceResponse(
                            response.mimeType,
                            response.encoding,
                            response.statusCode,
                            response.reasonPhrase,
                            response.responseHeaders,
                            response.data)
                } else {
                    null
                }
            }
        }
    }

    /**
     * 拦截com.tencent.smtt.sdk.WebView的请求。
     * 所有WebView.loadUrl，link，css，img等静态资源，都从这里返回
     *
     * @param view    [com.tencent.smtt.sdk.WebView]
     * @param request com.tencent.smtt.sdk.WebView WebResourceRequest
     * @return 返回com.tencent.smtt.export.external.interfaces.WebResourceResponse或者null
     */
    @JvmStatic
    fun shouldInterceptRequest(
            view: com.tencent.smtt.sdk.WebView?,
            request: com.tencent.smtt.export.external.interfaces.WebResourceRequest?): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        return when (request) {
            null -> null
            else -> {
                // Same mapping as the android.webkit overload, producing the com.tencent.smtt
                // response type.
                val response = interceptRequestUrl(request.url, request.method, request.requestHeaders)
                if (response != null) {
                    com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                            response.mimeType,
                            response.encoding,
                            response.statusCode,
                            response.reasonPhrase,
                            response.responseHeaders,
                            response.data)
                } else {
                    null
                }
            }
        }
    }

    private fun executeRequest(
            url: String,
            headers: Map<String, String>): retrofit2.Response<ResponseBody>? {
        return try {
            // execute() is synchronous; any throwable becomes null, which interceptRequest treats
            // as not intercepted.
            service.request(headers, url).execute()
        } catch (t: Throwable) {
            // okhttp 的 IOException，以及 retrofit、okhttp 和 Dns 抛出的其它异常
            Log.e("WebViewDNS", "网络异常，request($url)", t)
            null
        }
    }
}
