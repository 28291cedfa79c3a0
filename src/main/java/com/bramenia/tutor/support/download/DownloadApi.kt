/*
 * Declares a streaming Retrofit GET whose target URL and Range header are supplied per call,
 * returning an unexecuted Call so the caller chooses when to run or cancel it.
 */
package com.bramenia.tutor.support.download

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

class DownloadApi {

    private interface DownloadService {
        @Headers("Ignore-Common-Params:true")
        @Streaming
        @GET
        fun breakpointDownload(@Header("Range") range: String
                               , @Url url: String): Call<ResponseBody>
    }

    fun breakpointDownload(range: String, url: String): Call<ResponseBody> {
        return service.breakpointDownload(range, url)
    }

    /**
     * Built on first use, separately for each DownloadApi instance.
     */
    private val service: DownloadService by lazy { RetrofitClient.create2(DownloadService::class.java) }
}
