/*
 * Installed as an OkHttp interceptor. Debug mode is read on every call, so switching it takes
 * effect on the next request without rebuilding the client.
 */
package com.bramenia.tutor.infra.api.retrofit.interceptor

import com.bramenia.tutor.infra.debug.DebugCommandHandler
import com.bramenia.tutor.infra.network.DebugResponseLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * While debug mode is on (DebugCommandHandler), reports each Retrofit call's final URL, status,
 * headers and body, or the exception it failed with, to DebugResponseLogger; the response itself
 * passes through unchanged. With debug mode off the call is only proceeded.
 */
object RequestInterceptor : Interceptor {

    /** At most this much of a body is read for the log, so large downloads are not buffered. */
    private const val MAX_LOGGED_BODY = 64L * 1024

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!DebugCommandHandler.isDebugEnabled) {
            return chain.proceed(request)
        }
        val url = request.url().toString()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // No response exists, so the status is logged as 0. The exception is rethrown, so the
            // call still fails as it would without logging.
            DebugResponseLogger.logException(url, 0, request.headers().toString(), e.javaClass.name)
            throw e
        }
        // peekBody copies up to the limit and leaves the response body readable for Retrofit.
        val body = try {
            // A 200 KB body is logged as only its first 64 KB (65536 bytes).
            response.peekBody(MAX_LOGGED_BODY).string()
        } catch (e: IOException) {
            // A body that cannot be peeked is logged as null, but the status and headers are still
            // reported.
            null
        }
        DebugResponseLogger.logResponse(url, response.code(), response.headers().toString(), body)
        return response
    }
}
