/*
 * OkHttp interceptor that times each request only when Config.isTestMode() is true. It reports the
 * status code and elapsed time, or the thrown exception, to the performance service; otherwise the
 * request passes straight through.
 */
package com.bramenia.tutor.infra.network.retrofit

import com.bramenia.android.common.configuration.Config
import com.bramenia.android.mediator.Mediator

import okhttp3.Interceptor
import okhttp3.Response

object TimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val isSampling = Config.isTestMode()
        if (!isSampling) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        val startTime = System.nanoTime()
        try {
            val response = chain.proceed(request)
            // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000 ns becomes 2.5.
            val elapsedTime = (System.nanoTime() - startTime) / 1000000.0f
            Mediator.performanceService().trackNetwork(httpStatusCode = response.code(), requestTimeMillis = elapsedTime)
            return response
        } catch (e: Exception) {
            Mediator.performanceService().trackNetwork(e)
            // Rethrown so the chain still sees the failure after it is recorded.
            throw e
        }

    }
}
