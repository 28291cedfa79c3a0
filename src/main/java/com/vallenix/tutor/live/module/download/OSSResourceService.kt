/*
 * Retrofit service that fetches a resource as a raw body from whatever address is passed at call
 * time.
 */
package com.vallenix.tutor.live.module.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Downloads OSS resource
 *
 */
internal interface OSSResourceService {

    @GET
    fun downloadOSSResource(
            @Url resourceUrl: String
    ): Call<ResponseBody>
}
