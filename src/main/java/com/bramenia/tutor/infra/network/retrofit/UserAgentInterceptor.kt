/*
 * OkHttp interceptor that sets the User-Agent header of every request, replacing any existing one,
 * with a value built once when the object is initialised.
 */
package com.bramenia.tutor.infra.network.retrofit

import com.bramenia.tutor.infra.network.UserAgentBuilder

import okhttp3.Interceptor
import okhttp3.Response

object UserAgentInterceptor : Interceptor {
    private val userAgent = UserAgentBuilder.getUserAgent()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        return chain.proceed(request)
    }
}
