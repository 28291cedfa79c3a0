/*
 * Retrofit API for web-app bundles. One call is a streamed GET whose URL, Range header and
 * Cache-control header are supplied on each call. The other is a POST that sends a list of patch
 * requests and returns patch responses.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.data.PatchRequestInfo
import com.vallenix.tutor.live.data.PatchResponseInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface WebAppService {

    @Streaming
    @GET
    @Headers("Ignore-Common-Params:true")
    fun downloadWebAppData(
            @Header("Range") range: String,
            @Url url: String,
            @Header("Cache-control") cacheControlStrategy: String?
    ): Call<ResponseBody>

    @POST("/tutor-room-resource/android/webAppBundles/patches")
    fun getWebAppBundlePatchInfos(@Body patchInfoList: MutableList<PatchRequestInfo>): Call<List<PatchResponseInfo>>
}
