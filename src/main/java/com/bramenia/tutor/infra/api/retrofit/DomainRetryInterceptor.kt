/*
 * Reports each request's outcome to DomainRetryHandler and never changes the request or response.
 * A successful response with a body reports the full URL. Any other response reports its host,
 * path and HTTP status. An IOException is reported with the code that TutorApiException derives
 * from it.
 */
package com.bramenia.tutor.infra.api.retrofit

import android.net.Uri
import com.bramenia.tutor.infra.network.domainretry.DomainRetryHandler
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object DomainRetryInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: okhttp3.Request = chain.request()
        try {
            val response = chain.proceed(originalRequest)
            if (response.isSuccessful && response.body() != null) {
                // 请求成功做个成功上报
                reportSuccess(originalRequest)
            } else {
                reportFailure(originalRequest, response.code())
            }
            return response
        } catch (e: IOException) {
            val apiException = TutorApiException(e)
            reportFailure(originalRequest, apiException.code)
            // The original IOException is rethrown, not the wrapper, so outer interceptors and
            // callers see it unchanged.
            throw e
        }
    }

    private fun reportSuccess(request: okhttp3.Request) {
        val urlString = request.url().toString()
        DomainRetryHandler.reportDeprecatedHost(urlString)
    }

    private fun reportFailure(request: okhttp3.Request, code: Int) {
        val url = Uri.parse(request.url().toString())
        val host = url.host
        val path = url.path
        DomainRetryHandler.reportHttpStatus(host, path, code)
    }
}
