/*
 * Appends shared query parameters to each request URL unless the request has an
 * Ignore-Common-Params header equal to "true" (case ignored). The parameters come from
 * ApiParams.commonParams(). A failoverMode flag is added when debug is enabled, and a forced UDID
 * is added in fake-UDID mode. The request, changed or not, then continues down the chain.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.api.base.ApiParams
import com.bramenia.tutor.infra.debug.DebugCommandHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用请求参数拦截器
 */
object CommonParamsInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val ignoreHeader = "Ignore-Common-Params"
        val originRequest = chain.request()
        val ignore = originRequest.header(ignoreHeader)
        val request = if (ignore == null || !"true".equals(ignore, ignoreCase = true)) {
            // 没有显示声明不加公共参数 才加
            val urlBuilder = originRequest.url().newBuilder().apply {
                val map = ApiParams.commonParams()

                map.forEach { (key, value) ->
                    addQueryParameter(key, value)
                }

                if (DebugCommandHandler.isDebugEnabled) {
                    // 开启故障迁移模式
                    addQueryParameter("failoverMode", "true")
                }

                if (DebugCommandHandler.isFakeUdidMode) {
                    // 设置后 每次 带上虚假 udid 请求
                    setQueryParameter("UDID", DebugCommandHandler.fakeUdid)
                }
            }
            val httpUrl = urlBuilder.build()
            originRequest.newBuilder().url(httpUrl).build()
        } else {
            originRequest
        }
        val bak = request.newBuilder().removeHeader("$ignoreHeader:true").build()
        return chain.proceed(bak)
    }
}
