/*
 * Rewrites each outgoing request so its host matches the current host of the domain pool that
 * DomainManager finds for that host. Requests with no pool, no current host, or an already
 * matching host go out unchanged.
 */
package com.bramenia.tutor.infra.api.retrofit.a

import com.bramenia.tutor.infra.network.domainretry.DomainManager
import okhttp3.Interceptor
import okhttp3.Response

object DomainRetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url().host()
        val pool = DomainManager.getInstance().findPool(host)
        val currentHost = pool?.getCurrentHost()
        val routedRequest = if (currentHost != null && host != currentHost) {
            request.newBuilder().url(request.url().newBuilder().host(currentHost).build()).build()
        } else {
            request
        }
        return chain.proceed(routedRequest)
    }
}
