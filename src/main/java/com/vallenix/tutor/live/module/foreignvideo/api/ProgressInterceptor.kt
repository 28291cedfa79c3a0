/*
 * Added with addInterceptor, so it runs as an application interceptor. It replaces each final
 * response body with one that reports read progress to ForeignVideoApi.listener.
 */
package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.network.ProgressResponseBody
import okhttp3.Interceptor
import okhttp3.Response

// Wraps each response body so that download progress is reported
internal object ProgressInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.proceed(chain.request())
            return original.newBuilder()
                    .body(ProgressResponseBody(original.body(), ForeignVideoApi.listener))
                    .build()
        }
    }
