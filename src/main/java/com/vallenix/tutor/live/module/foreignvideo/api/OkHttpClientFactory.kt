/*
 * Builds the client for these endpoints from the shared ApiClient configuration, with
 * ProgressInterceptor added.
 */
package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.network.api.ApiClient
import okhttp3.OkHttpClient

internal object OkHttpClientFactory : () -> OkHttpClient{
    override fun invoke(): OkHttpClient {
        return ApiClient.getClient().newBuilder()
                .addInterceptor(ProgressInterceptor)
                .build()
    }
}
