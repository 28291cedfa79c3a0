/*
 * Logs each response or failure through NetworkLogger, but only while UserAgentBuilder.WebViewFlag
 * is enabled. The response is always returned, and exceptions are always rethrown. A response logs
 * its URL, status code, headers and, for JSON bodies, the body text. A failure logs its URL, the
 * code TutorApiException derives from the exception, and that wrapper's class name.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.network.NetworkLogger
import com.bramenia.tutor.infra.network.UserAgentBuilder
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

object OfflineLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        try {
            val response = chain.proceed(originalRequest)
            logResponse(originalRequest, response)
            return response
        } catch (e: Exception) {
            logException(originalRequest, e)
            throw e
        }
    }

    private fun logResponse(request: okhttp3.Request, response: Response) {
        if (!UserAgentBuilder.WebViewFlag.getEnabled()) {
            return
        }
        val urlString = request.url().toString()
        val code = response.code()
        val headers = response.headers().toString()
        val bodyString: String? = readJsonBody(response)
        NetworkLogger.logResponse(urlString, code, headers, bodyString)
    }

    private fun logException(request: okhttp3.Request, e: Exception) {
        if (!UserAgentBuilder.WebViewFlag.getEnabled()) {
            return
        }
        val apiError = TutorApiException(e)
        val urlString = request.url().toString()
        val code = apiError.code
        NetworkLogger.logException(urlString, code, null, apiError.javaClass.name)
    }

    private fun readJsonBody(response: Response): String? {
        val responseBody = response.body()
        // The content type must match "application/json;charset=UTF-8" exactly, case aside; plain
        // "application/json" or a missing type gives null.
        if (responseBody != null && responseBody
                .contentType().toString().equals("application/json;charset=UTF-8", ignoreCase = true)
        ) {
            val source = responseBody.source()
            try {
                // Buffers the entire body; if that read fails, the body is not logged and the
                // response is still returned.
                source.request(Long.MAX_VALUE) //request whole response
            } catch (e: IOException) {
                return null
            }
            // Reading a clone leaves the buffered bytes in the source, so the caller can still
            // consume the body.
            val buffer: Buffer = source.buffer().clone()
            return buffer.readString(Charset.forName("UTF-8"))
        }
        return null
    }
}
