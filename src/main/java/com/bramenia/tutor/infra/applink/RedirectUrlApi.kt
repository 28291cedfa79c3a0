/*
 * Resolves a short link to its final URL by sending a GET through Retrofit and reading the URL of
 * the last request OkHttp made, which after followed redirects is the destination. followRedirect
 * runs asynchronously and reports either that HttpUrl or a failure without details.
 */
package com.bramenia.tutor.infra.applink

import android.net.Uri
import com.bramenia.tutor.infra.api.base.ApiUrls
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * 获取短链重定向后的 URL
 */
internal object RedirectUrlApi {

    private val service by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ApiUrls.getApiBaseUrl())
            .build()
            .create(RedirectUrlService::class.java)
    }

    @JvmStatic
    fun followRedirect(uri: Uri, successCallback: (HttpUrl) -> Unit, errorCallback: () -> Unit) {
        service.getUrl(uri.toString()).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                // Any HTTP status, error codes included, counts as success here, since only the
                // final request URL is read.
                val trueUrl = response.raw().request().url()
                successCallback(trueUrl)
            }

            // Timeouts and network errors land here; the Throwable is dropped.
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                errorCallback()
            }
        })
    }

    private interface RedirectUrlService {
        @GET
        fun getUrl(@Url url: String): Call<Unit>
    }
}
