/*
 * Builds one shared OkHttpClient lazily on first access; a timeout of zero means OkHttp never
 * times out connect, read or write.
 */
package com.bramenia.android.module.hollywood_actor.connector

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientProvider {
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .build()
    }
}
