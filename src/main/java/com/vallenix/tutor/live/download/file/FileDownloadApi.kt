/*
 * Wraps a Retrofit service from ApiClient that sends a plain GET to an absolute URL and hands back
 * the raw ResponseBody call without running it.
 */
package com.vallenix.tutor.live.download.file

import com.vallenix.tutor.live.network.api.ApiClient
import com.vallenix.tutor.live.network.api.BaseApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * 根据url下载文件
 *
 *
 */
class FileDownloadApi : BaseApi() {

    private interface FileDownloadService {
        @Headers("Ignore-Common-Params:true")
        @GET
        fun downloadFile(@Url url: String): Call<ResponseBody>
    }

    /**
     * Built once for each FileDownloadApi instance; FileDownloadTask creates a new instance for
     * every fetch.
     */
    private val service: FileDownloadService =
        ApiClient.getRetrofit().create(FileDownloadService::class.java)


    /**
     * The returned Call has not run yet; the caller must execute or enqueue it.
     */
    fun downloadFile2(url: String): Call<ResponseBody> {
        return service.downloadFile(url)
    }

}
