/*
 * Sends each request to the host the network provider maps its host to, keeping scheme, port, path
 * and query; with no mapping, or the same host, the request passes unchanged.
 */
package com.vallenix.tutor.live.network.interceptor

import com.vallenix.tutor.live.network.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Response

class HostRewriteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val host = request.url().host()

        val newHost = NetworkConfig.getProvider().getUrlFor(host)
        if (newHost != null && host != newHost) {
            val url = request.url().newBuilder().host(newHost).build()
            request = request.newBuilder().url(url).build()
        }

        return chain.proceed(request)
    }
}
