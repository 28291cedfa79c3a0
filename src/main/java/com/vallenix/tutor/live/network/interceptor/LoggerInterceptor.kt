/*
 * Logs each response once the chain returns it. Bodies with exactly this UTF-8 JSON content type
 * are logged in full, other responses log only their content type, and a missing body logs an
 * empty line.
 */
package com.vallenix.tutor.live.network.interceptor

import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class LoggerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        logResponse(response)
        return response
    }

    private fun logResponse(response: Response) {
        val respBody = getResponseBody(response)
        Log.d(TAG, respBody ?: "")
    }

    private fun getResponseBody(response: Response): String? {
        val responseBody = response.body() ?: return null

        // A null contentType() becomes the text "null" here, so it fails the match and that text
        // is logged.
        val contentType = responseBody.contentType().toString()
        if (contentType.equals("application/json;charset=UTF-8", ignoreCase = true)) {
            val source = responseBody.source()
            try {
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            } catch (e: IOException) {
                return e.toString()
            }

            val buffer = source.buffer()
            // Reading a clone leaves the buffered bytes in place, so the caller can still consume
            // the body.
            val body = buffer.clone().readString(Charset.forName("UTF-8"))
            return body
        }
        return contentType
    }

    companion object {
        private const val TAG = "LoggerInterceptor"
    }
}
