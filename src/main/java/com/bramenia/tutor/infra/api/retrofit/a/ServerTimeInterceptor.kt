/*
 * Passes each request through unchanged and, when the response came from the network, hands
 * NetTimeSync the host, whether the method was GET, the Date header and the round-trip time.
 */
package com.bramenia.tutor.infra.api.retrofit.a

import com.bramenia.tutor.infra.api.base.NetTimeSync
import okhttp3.Interceptor
import okhttp3.Response

object ServerTimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url().host()
        val response = chain.proceed(request)
        // networkResponse is null for responses served only from cache, so cached Date values
        // never reach the sync. The round trip is received minus sent, e.g. 1200 - 1000 = 200 ms.
        response.networkResponse()?.let { networkResponse ->
            networkResponse.header("Date")?.let {
                NetTimeSync.syncServerTime(
                    host,
                    "GET" == request.method(),
                    it,
                    networkResponse.receivedResponseAtMillis() - networkResponse.sentRequestAtMillis()
                )
            }
        }
        return response
    }
}
