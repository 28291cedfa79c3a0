/*
 * Fetches the server's list of offline packs with Retrofit and hands the caller WebPack objects.
 * The service is created on first use. The request is enqueued through BaseApi with a wrapping
 * callback that converts only the success data and passes error, finish and unauthorized straight
 * through.
 */
package com.bramenia.tutor.module.webview.webpack

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import retrofit2.Call
import retrofit2.http.GET

/**
 * 获取最新的前端离线资源包列表。
 */
class WebPackApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * lazy creates the Retrofit service on first access and reuses it afterwards.
     */
    private val service: WebPackService by lazy {
        RetrofitManager.createService(WebPackService::class.java)
    }

    /**
     * The server's resources, each turned into the [WebPack] that the loader downloads and
     * unpacks; entries without a name are dropped.
     */
    fun getZippedWebViewResources2(callback: ApiCallback<List<WebPack>>) {
        enqueue(service.getZippedWebViewResources(), object : ApiCallback<List<ZippedWebViewResource>>() {
            override fun onSuccess(data: List<ZippedWebViewResource>) {
                // Title and query stay empty because server entries carry neither. For example,
                // one entry with an empty name and one named math at version 2 yield only math
                // with resource directory math_2.
                callback.onSuccess(data.filter { it.name.isNotEmpty() }
                    .map { WebPack(name = it.name, version = it.version, url = it.url) })
            }

            override fun onError(apiError: ApiError2) {
                callback.onError(apiError)
            }

            override fun onFinish() {
                callback.onFinish()
            }

            override fun onUnauthorized() {
                callback.onUnauthorized()
            }
        })
    }

    private interface WebPackService {

        @GET("/tutor-webapp/android/zipped-webview-resources")
        fun getZippedWebViewResources(): Call<List<ZippedWebViewResource>>
    }
}
