/*
 * OkHttp interceptor that redirects matching requests to another host. For each request it asks
 * ChannelMessageProcessor whether the URL matches a stored intercept pattern. When ActorConfig is
 * enabled and the URL matches, the scheme, host and port are swapped. Otherwise the request goes
 * through unchanged.
 */
package com.bramenia.android.module.hollywood_actor.processor.http

import android.util.Log

import com.bramenia.android.module.hollywood_actor.config.ActorConfig

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ActorProcessorImpl(
        private val interceptor: ChannelMessageProcessor
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlText = request.url().toString()

        return if (ActorConfig.isEnabled && urlText.matchesUrl()) {
            val url = request.url()
            val rewriteUrl = url.rewriteUrl()
            request.newBuilder()
                    .url(rewriteUrl.rewriteUrl())
                    .build()
                    .let {
                        Log.d("[HWA]HWApiInterceptor", "intercept: substitute $url to $rewriteUrl")
                        chain.proceed(it)
                    }
        } else {
            chain.proceed(request)
        }
    }

    private fun String.matchesUrl(): Boolean = interceptor.matchesUrl(this)

    private fun HttpUrl.rewriteUrl(): HttpUrl {
        // Path and query are kept. For example, path /v1/users with query id=3 keeps both and gets
        // scheme http, host ActorConfig.ip and port 9001. Applying this twice gives the same URL.
        return newBuilder().scheme("http").host(ActorConfig.ip).port(9001).build()
    }
}
